/*
 * Maps a layout root to its binding object by the root view's tag string. getDataBinder reads the
 * tag and matches it against one fixed string per layout. It then constructs that layout's binding
 * with the given component and root.
 */
package com.dravirix.supply;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dravirix.supply.databinding.*;

/**
 * The app's layout -> binding table, which the data-binding compiler would generate; DataBindingUtil
 * looks up a processed layout here by its root tag "layout/<name>_0". Null for any other view.
 */
public class DataBinderMapperImpl {
    /**
     * A new binding is built on every call and nothing is cached, so two calls on the same root
     * give two separate binding objects.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View root) {
        Object tag = root.getTag();
        // A String switch compares with equals, so a tag must match exactly, including the "_0"
        // suffix. Turning null or non-String tags into an empty string keeps the switch from
        // throwing on a null tag.
        switch (tag instanceof String ? (String) tag : "") {
            case "layout/activity_balance_0": return new ActivityBalanceBinding(component, root);
            case "layout/activity_balance_detail_0": return new ActivityBalanceDetailBinding(component, root);
            case "layout/activity_custom_0": return new ActivityCustomBinding(component, root);
            case "layout/activity_editteam_0": return new ActivityEditteamBinding(component, root);
            case "layout/activity_extra_0": return new ActivityExtraBinding(component, root);
            case "layout/activity_login_0": return new ActivityLoginBinding(component, root);
            // ManagerModelActivity stores its bound result in an ActivityManager2LayoutBinding
            // field, so this entry must keep returning that type.
            case "layout/activity_manager2_layout_0": return new ActivityManager2LayoutBinding(component, root);
            case "layout/activity_manager_layout_0": return new ActivityManagerLayoutBinding(component, root);
            case "layout/activity_moneylist_0": return new ActivityMoneylistBinding(component, root);
            case "layout/activity_paylast_layout_0": return new ActivityPaylastLayoutBinding(component, root);
            case "layout/activity_person_layout_0": return new ActivityPersonLayoutBinding(component, root);
            case "layout/activity_rechange_0": return new ActivityRechangeBinding(component, root);
            case "layout/activity_recomend_0": return new ActivityRecomendBinding(component, root);
            case "layout/activity_register_0": return new ActivityRegisterBinding(component, root);
            case "layout/activity_showtype_layout_0": return new ActivityShowtypeLayoutBinding(component, root);
            case "layout/activity_wallet_layout_0": return new ActivityWalletLayoutBinding(component, root);
            case "layout/activity_yajin_0": return new ActivityYajinBinding(component, root);
            case "layout/team_info_0": return new TeamInfoBinding(component, root);
            default: return null;
        }
    }
}

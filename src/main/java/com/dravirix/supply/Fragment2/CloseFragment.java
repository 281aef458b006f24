/*
 * Only style() changes, so replies are cached under key apply4.
 */
package com.dravirix.supply.Fragment2;

/**
 * 已关闭页面的Fragment：get_applys 的 style=4
 */
public class CloseFragment extends TentativeFragment {
    @Override
    protected int style() {
        return 4;
    }
}

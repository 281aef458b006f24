/*
 * Only style() changes, so replies are cached under key apply3.
 */
package com.dravirix.supply.Fragment2;

/**
 * 已录用页面的Fragment：get_applys 的 style=3
 */
public class HireFragment extends TentativeFragment {
    @Override
    protected int style() {
        return 3;
    }
}

/*
 * Callback contract that hands implementers a list of Model objects.
 */
package com.dravirix.supply.inter;

import com.dravirix.supply.model.Model;

import java.util.List;

public interface OnCheckModel {
    public void OnCheckModel(List<Model> models);
}

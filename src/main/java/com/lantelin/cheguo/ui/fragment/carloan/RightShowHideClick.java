/*
 * Callbacks from the loan form to its host: selecting a car, product or term, and handing over the
 * default product's rate list.
 */
package com.lantelin.cheguo.ui.fragment.carloan;

import com.lantelin.cheguo.bean.ApplyPlanBean;

import java.util.List;

public interface RightShowHideClick {

    void carSelect(String brandcode);

    void loanTypeSelect(List<ApplyPlanBean.ApplyPlan.FinanceproductlistEntity> financeproductlist);

    void loanTimeSelect();

    void setDefaultRatios(List<ApplyPlanBean.ApplyPlan.RatiosEntity> ratiosList);

}

/*
 * Receives the rate, term and product that the host picked for the loan form.
 */
package com.lantelin.cheguo.ui.fragment.carloan;

public interface CarLoanSetDate {

    void setDateProduct(String title,String productname,double ratio,int timeLimit, int productId);

    void setDateTime(double ratio, int timeLimit, int productId);
}

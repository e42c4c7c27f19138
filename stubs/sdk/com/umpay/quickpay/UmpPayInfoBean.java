// Stand-in for the Umpay quick-pay SDK's payer details (the app sets none).
package com.umpay.quickpay;

public class UmpPayInfoBean {
}

package com.lantelin.cheguo.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码按钮倒计时：60 s, one tick a second. While it runs the button is disabled and shows
 * the seconds left; when it ends the idle text and colour come back.
 */
public class CountTimerUtil extends CountDownTimer {
    private TextView btn;
    private CharSequence idleText;
    private int normalColor;
    private int countingColor;
    private boolean isRunning = false;

    /**
     * The idle text is the string resource idleTextRes.
     */
    public CountTimerUtil(TextView btn, int idleTextRes, int normalColor, int countingColor) {
        this(btn, normalColor, countingColor);
        idleText = btn.getContext().getString(idleTextRes);
        btn.setText(idleText);
    }

    /**
     * The idle text is whatever the button shows now.
     */
    public CountTimerUtil(TextView btn, int normalColor, int countingColor) {
        super(60000, 1000);
        this.btn = btn;
        this.idleText = btn.getText();
        this.normalColor = normalColor;
        this.countingColor = countingColor;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRunning = true;
        btn.setEnabled(false);
        btn.setTextColor(countingColor);
        btn.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        isRunning = false;
        btn.setEnabled(true);
        btn.setTextColor(normalColor);
        btn.setText(idleText);
    }
}

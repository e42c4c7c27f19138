/*
 * Counts down 61 seconds in one-second ticks on a voice-code TextView, disabling it and showing
 * the seconds left while it runs, then restoring the prompt text and enabling it at the end. close
 * cancels the timer and calls onFinish directly, so the view resets at once.
 */
package com.lantelin.cheguo.helper;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.lantelin.cheguo.R;

/**
 * 语音验证码倒计时，包括进度和按钮控制
 */
public class VoiceCountDownTime extends CountDownTimer {
    private TextView voiceCode;
    private boolean isRunning=false;

    public VoiceCountDownTime(TextView voiceCode) {
        super(61000, 1000);
        this.voiceCode = voiceCode;
        init();
    }

    private void init(){
        voiceCode.setText(Html.fromHtml(voiceCode.getContext().getString(R.string.voice_code_text)));
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // isRunning turns true only at the first tick, not when start is called.
        isRunning=true;
        voiceCode.setEnabled(!isRunning);
        // Seconds come from integer division, so 59999 ms shows "59s".
        voiceCode.setText(Html.fromHtml(voiceCode.getContext().getString(R.string.voice_code_time_text, millisUntilFinished / 1000 + "s")));
    }

    @Override
    public void onFinish() {
        isRunning=false;
        voiceCode.setEnabled(!isRunning);
        voiceCode.setText(Html.fromHtml(voiceCode.getContext().getString(R.string.voice_code_text)));
    }

    public void close()
    {
        cancel();
        onFinish();
    }
}

package com;

import android.view.View;

import com.draleria.auxmode;

public final class WhatMode {
    public static void switchToMode(final int mode) {
        int n = 0;
        // Modes in the first list pass GONE to auxmode and leave n at GONE. The second list passes
        // VISIBLE and leaves n at 0. Unlisted modes skip auxmode and keep n at 0.
        switch (mode) {
            default:
                n = 0;
                break;
            case 15:
            case 13:
            case 5:
            case 4:
            case 3:
            case 2:
            case 21:
                n = View.GONE;
                auxmode.getVisibility(View.GONE);
                break;
            case 20:
            case 19:
            case 18:
            case 17:
            case 16:
            case 14:
            case 11:
            case 10:
            case 9:
            case 8:
            case 7:
            case 1:
            case 6:
            case 0:
                auxmode.getVisibility(View.VISIBLE);
                break;
        }
        getAllVisibility(n);
    }
    public static void getAllVisibility(int n) {
        if (auxmode.IsCameraFront != 0) {
                return;
        }
    }
    public void isSwitchOn(int n) {
        // This is the opposite test to getAllVisibility: it returns when IsCameraFront is zero.
        if (auxmode.IsCameraFront == 0) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Front Cam and ");
        sb.append(" ID mode : ");
        sb.toString();
    }
}

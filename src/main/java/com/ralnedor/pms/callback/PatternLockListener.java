package com.ralnedor.pms.callback;

import com.ralnedor.pms.ui.widget.PatternLockView;

import java.util.List;

public interface PatternLockListener {
    void onStarted();

    void onPatternDetected(List<PatternLockView.Dot> pattern);

    void onPatternProgress(List<PatternLockView.Dot> pattern);

    void onCleared();
}

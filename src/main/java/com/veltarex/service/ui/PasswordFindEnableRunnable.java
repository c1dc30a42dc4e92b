package com.veltarex.service.ui;

class PasswordFindEnableRunnable implements Runnable {
    final PasswordFindSubmitClickListener parent;

    PasswordFindEnableRunnable(PasswordFindSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // After the delay, updateNextButton decides from the input whether the button comes back.
        PasswordFind0Fragment.callUpdateNextButton(parent.fragment);
    }
}

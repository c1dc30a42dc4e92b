package com.veltarex.service.ui;

class PasswordFindEnableRunnable implements Runnable {
    final PasswordFindSubmitClickListener parent;

    PasswordFindEnableRunnable(PasswordFindSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // After the delay, checkSubmit decides from the input whether the button comes back.
        parent.fragment.checkSubmit();
    }
}

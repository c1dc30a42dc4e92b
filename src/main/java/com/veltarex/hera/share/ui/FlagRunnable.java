/*
 * Base Runnable that holds one boolean for subclasses to read; its own run does nothing.
 */
package com.veltarex.hera.share.ui;

class FlagRunnable implements Runnable {
    protected boolean flag;

    public FlagRunnable(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void run() {

    }
}

package com.belralin.network;

class RemoteHostDelayedCheckThread extends Thread {

    final RemoteHostList owner;

    RemoteHostDelayedCheckThread(RemoteHostList o) {
        owner = o;
    }

    /**
     * Waits 3 s and checks the network again, which starts the scan once there is an address, then
     * sends 2 for "0.0.0." (no-wifi dialog); after an interrupted wait it sends 4 otherwise.
     */
    @Override
    public void run() {
        boolean checked = false;
        try {
            sleep(3000);
            owner.checkNetwork();
            checked = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An interrupted sleep skips refreshHosts(), but the message is still sent.
        if (owner.subnet.equals("0.0.0.")) {
            owner.handler.sendEmptyMessage(2);
        } else if (!checked) {
            owner.handler.sendEmptyMessage(4);
        }
    }
}

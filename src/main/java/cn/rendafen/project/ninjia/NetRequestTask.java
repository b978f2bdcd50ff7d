/*
 * Performs one network request and reports the outcome to a callback. A null result fails with the
 * original request params. Result code 0 succeeds with the result's params, and any other code
 * fails with them.
 */
package cn.rendafen.project.ninjia;

import cn.rendafen.project.ninjia.ui.component.NetResultCallBack;

final class NetRequestTask implements Runnable {

    final GameNet gameNet;

    private final int requestId;

    private final Object[] params;

    private final NetResultCallBack callback;

    NetRequestTask(GameNet game, int request, Object[] p, NetResultCallBack cb) {
        gameNet = game;
        requestId = request;

        params = p;
        callback = cb;
    }

    public final void run() {
        try {
            GameNet.NetResult result = gameNet.netRequest(gameNet.net, requestId, params);

            if (result == null) {
                callback.onNetFailed(requestId, params);

            } else {

                if (result.getResultCode() == 0) {
                    callback.onNetSuccess(requestId, result.getParams());

                } else {
                    callback.onNetFailed(requestId, result.getParams());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}

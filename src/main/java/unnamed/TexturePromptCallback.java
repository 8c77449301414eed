/*
 * Reports a resource pack download's outcome to the server: success and failure each send a status
 * packet for the prompting task's URL.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class TexturePromptCallback implements FutureCallback {

    final TexturePromptListener listener;

    TexturePromptCallback(TexturePromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        listener.task.handler.netManager.sendPacket(new ResourcePackStatusPacket(listener.task.url, ResourcePackAction.SUCCESSFULLY_LOADED));
    }

    @Override
    public void onFailure(Throwable throwable) {
        listener.task.handler.netManager.sendPacket(new ResourcePackStatusPacket(listener.task.url, ResourcePackAction.FAILED_DOWNLOAD));
    }
}

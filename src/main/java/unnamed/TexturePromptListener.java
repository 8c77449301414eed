/*
 * Handles the answer to the resource pack prompt. It records the choice on the current server
 * entry, if there is one, and tells the server whether the pack was accepted or declined. On
 * acceptance it also starts the download. Either way it then saves the server entry and closes the
 * prompt screen.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

class TexturePromptListener implements ConfirmCallback {
    final TexturePromptTask task;

    TexturePromptListener(TexturePromptTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean accepted, int id) {
        task.handler.client = Minecraft.getMinecraft();
        if (accepted) {
            if (task.handler.client.getCurrentServerData() != null)
                task.handler.client.getCurrentServerData().setResourceMode(ResourceMode.ENABLED);
            task.handler.netManager.sendPacket(new ResourcePackStatusPacket(task.url, ResourcePackAction.ACCEPTED));
            // When the download future completes, TexturePromptCallback reports its outcome.
            Futures.addCallback(task.handler.client.getResourcePackRepository().downloadResourcePack(task.hash, task.url), new TexturePromptCallback(this));
        } else {
            if (task.handler.client.getCurrentServerData() != null)
                task.handler.client.getCurrentServerData().setResourceMode(ResourceMode.DISABLED);
            task.handler.netManager.sendPacket(new ResourcePackStatusPacket(task.url, ResourcePackAction.DECLINED));
        }
        ServerList.saveSingleServer(task.handler.client.getCurrentServerData());
        task.handler.client.displayGuiScreen(null);
    }
}

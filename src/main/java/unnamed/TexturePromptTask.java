/*
 * When run, shows the resource pack confirmation screen for the stored URL and hash.
 * TexturePromptListener receives the answer under id 0.
 */
package unnamed;

class TexturePromptTask implements Runnable {

    final String url;
    final String hash;
    final ClientPlayHandler handler;

    TexturePromptTask(ClientPlayHandler handler, String url, String hash) {
        this.handler = handler;
        this.url = url;
        this.hash = hash;
    }

    @Override
    public void run() {
        handler.client.displayGuiScreen(new ConfirmScreen(new TexturePromptListener(this), I18n.format("multiplayer.texturePrompt.line1"), I18n.format("multiplayer.texturePrompt.line2"), 0));
    }
}

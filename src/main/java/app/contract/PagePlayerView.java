package app.contract;

/**
 * A view that shows paged content, PPT or documents (ScriptWebView).
 */
public interface PagePlayerView {
}

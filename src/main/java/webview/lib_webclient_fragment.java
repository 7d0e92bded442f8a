package webview;

/**
 * URL Loading for the main tabs' web views.
 */
public class lib_webclient_fragment extends lib_webclient {
}

// Stand-in for the payment SDK's H5 window state.
package web;

public class WebRefreshState {
}

package com.callenex.mytoollib.activities.cyriLin.routingMap;

import logging.Logger;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.presenters.routingmap.RoutingMapPresenter;

import com.google.gson.Gson;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.wireless.routingmap.RoutingEdge;
import com.callenex.mytoollib.models.wireless.routingmap.RoutingNode;

import app.ui3.IconDialogBuilder;

import app.build.BuildType;

import app.device.util.GsonFactory;

import app.strings.AppUtils;

import java.util.List;

/**
 * The activity used for showing a web-based view of a Wireless Routing map.
 */
public class RoutingMapActivity extends BaseActivity {

    private RoutingMapPresenter mapPresenter;

    private WebView webView;
    private boolean webViewReady = false;

    private RelativeLayout mapContainer;
    private CallenexButton actionButtonOne;
    private CallenexButton actionButtonTwo;
    private CallenexButton actionButtonThree;
    private CallenexButton actionButtonFour;
    private View tableView;
    private View chartView;
    private View mapView;

    @Override
    protected void initLayout() {
        mapPresenter = new RoutingMapPresenter();
        setPresenter(mapPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Tells the Web View to draw the routing map with the given nodes and edges.
     *
     * This is done with a javascript injection call on the webView.
     *
     * @param nodes a list of {@link RoutingNode} models that represent vertexes in our graph.
     * @param edges a list of {@link RoutingEdge} models that represent the paths in our graph.
     */
    private void drawChart(List nodes, List edges) {
        // Gson output is a valid JavaScript literal, so it is pasted directly into the call. Two
        // nodes and no edges give "javascript:showChart([{...},{...}], [])". showChart is defined
        // by the loaded page, so this only works once loading has finished.
        Gson gson = GsonFactory.createGson();
        String nodesAsJson = gson.toJson(nodes);
        String edgesAsJson = gson.toJson(edges);

        webView.loadUrl("javascript:showChart(" + nodesAsJson + ", " + edgesAsJson + ")");
    }

    /**
     * Shows a dialog with the given title, text, and primary button message.
     *
     * Used for simple feedback to the user without prompting the user for user input.
     *
     * @param context the context where we will draw the dialog
     * @param title the title of the dialog
     * @param message the message to display in the dialog
     * @param primary the label for the OK button
     */
    private void showDialog(Activity context, String title, String message, String primary) {
        IconDialogBuilder alertDialogBuilder = new IconDialogBuilder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.withDefaultIcon();
        // Any press of the button dismisses the dialog and then finishes the activity that was
        // passed in.
        DialogInterface.OnClickListener listener = (dialog, id) -> finishActivity(context, dialog, id);
        alertDialogBuilder.setNeutralButton(primary, listener);

        Dialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // getIdentifier returns 0 when the platform has no such id. The lookup runs after show()
        // because the dialog's views are built then.
        int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alertDialog.findViewById(dividerId);
        // Not every dialog layout has a title divider
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.dialogDivider));
        }
    }

    /**
     * Is called when the user clicks the button of the dialog shown by showDialog.
     *
     * @param context the context where the dialog is being shown
     * @param dialog the dialog that is being dismissed
     */
    private static void finishActivity(Activity context, DialogInterface dialog, int id) {
        dialog.cancel();
        context.finish();
    }

    /**
     * Shows an error dialog when the web view could not be set up.
     *
     * Confirming the dialog closes this screen.
     */
    private void showLoadErrorDialog() {
        String title = AppUtils.getResString(StringIds.webViewErrorTitle);
        String okButton = AppUtils.getResString(StringIds.ok);

        IconDialogBuilder alertDialogBuilder = new IconDialogBuilder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(StringIds.webViewErrorMessage);
        alertDialogBuilder.withDefaultIcon();

        final Activity activity = this;
        alertDialogBuilder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                activity.finish();
            }
        });

        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Only a connect switches to the chart view. A disconnect leaves the current view in place.
     */
    public void onStateChanged(boolean connected) {
        if (connected) {
            showChartView();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityRoutingMap);
    }

    @Override
    protected void initPresenter() {
        mapContainer = (RelativeLayout) findViewById(ViewIds.routingMapContainer);

        // Inflated with the container for layout params but not attached, so each can be added and
        // removed repeatedly. Each is rebuilt on every initPresenter call.
        tableView = getLayoutInflater().inflate(LayoutIds.routingTableView, mapContainer, false);
        chartView = getLayoutInflater().inflate(LayoutIds.routingChartView, mapContainer, false);
        mapView = getLayoutInflater().inflate(LayoutIds.routingMapView, mapContainer, false);

        // The stub has not been inflated yet. loadRoutingMap uses this flag to inflate it only
        // once.
        webViewReady = false;

        actionButtonOne = (CallenexButton) findViewById(ViewIds.addNodeButton);
        actionButtonTwo = (CallenexButton) findViewById(ViewIds.removeNodeButton);
        actionButtonThree = (CallenexButton) findViewById(ViewIds.addEdgeButton);
        actionButtonFour = (CallenexButton) findViewById(ViewIds.refreshButton);

        actionButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapPresenter.addRandomNode();
            }
        });

        actionButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapPresenter.removeRandomNode();
            }
        });

        actionButtonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapPresenter.addRandomEdge();
            }
        });

        actionButtonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapPresenter.addRandomEdgeBackwards();
            }
        });
    }

    /**
     * Shows the table view in place of the web view.
     */
    public void showTableView() {
        // A view can have only one parent, so the container is emptied before adding. Adding a
        // view that is still attached throws.
        mapContainer.removeAllViews();

        mapContainer.addView(tableView);

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chart view in place of the web view.
     */
    public void showChartView() {
        mapContainer.removeAllViews();

        mapContainer.addView(chartView);

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the map view in place of the web view.
     */
    public void showMapView() {
        mapContainer.removeAllViews();

        mapContainer.addView(mapView);

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a web view in order to show the routing map graph.
     *
     * We do this the first time this screen is loaded, and for the rest of this
     * screen's lifecycle, we will simply inject JavaScript into this webView to
     * update the graph.
     *
     * @param nodes the nodes in the routing map graph
     * @param edges the edges in the routing map graph
     */
    public void loadRoutingMap(List nodes, List edges) {
        try {
            // A ViewStub can be inflated only once, and afterwards it is gone from the hierarchy.
            // Later calls therefore reuse webView.
            if (!webViewReady) {
                ViewStub stubView = (ViewStub) findViewById(ViewIds.routingWebViewStub);
                webView = (WebView) stubView.inflate();
                webViewReady = true;

                webView.setFocusable(false);

                // Consuming long presses keeps text selection and the context menu from appearing
                // over the graph.
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });

                webView.setClickable(false);
                webView.setLongClickable(false);
                webView.setHapticFeedbackEnabled(false);

                // This setting is process-wide, so it affects every WebView in the app. It is
                // switched on only for development builds.
                if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }

                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Uses the lists from the call that built the view, once the page has
                        // defined showChart.
                        drawChart(nodes, edges);
                    }
                });
                webView.loadUrl("file:///android_asset/html/wtr_routing_map.html");
            }else {
                // The show*View methods hide the web view, so it is made visible again before
                // redrawing.
                webView.setVisibility(View.VISIBLE);
                drawChart(nodes, edges);
            }
        }catch (Exception e) {
            Logger.error("Error inflating WebView?: %s", e.toString());
            showLoadErrorDialog();
        }

    }

    /**
     * GONE also frees the space the buttons took in the layout.
     */
    public void hideActionButtons() {
        actionButtonOne.setVisibility(View.GONE);
        actionButtonTwo.setVisibility(View.GONE);
        actionButtonThree.setVisibility(View.GONE);
        actionButtonFour.setVisibility(View.GONE);
    }

    public void insertGraphEdge(RoutingEdge edge) {
        // Before the first loadRoutingMap there is no web view, so the change is logged and
        // dropped rather than queued.
        if (!webViewReady) {
            Logger.error("insertGraphEdge(), but no web view?");
            return;
        }

        String edgeAsJson = GsonFactory.createGson().toJson(edge);

        Logger.debug("INSERT EDGE: %s", edgeAsJson);

        // Same JSON-as-literal form as drawChart, for example "javascript:insertEdge({...})".
        webView.loadUrl("javascript:insertEdge(" + edgeAsJson + ")");
    }

    public void insertGraphNode(RoutingNode node) {
        if (!webViewReady) {
            Logger.error("insertGraphNode(), but no web view?");
            return;
        }

        String nodeAsJson = GsonFactory.createGson().toJson(node);

        webView.loadUrl("javascript:insertNode(" + nodeAsJson + ")");
    }

    public void showNoWebViewError() {
        String title = AppUtils.getResString(StringIds.noticeTitle);
        String okButton = AppUtils.getResString(StringIds.ok);
        String message = AppUtils.getResString(StringIds.noWebViewMessage);

        final Activity activity = this;
        // Posted to the UI thread so this can be called from any thread.
        runOnUiThread(() -> showDialog(activity, title, message, okButton));
    }

    public void removeGraphEdge(RoutingEdge edge) {
        if (!webViewReady) {
            Logger.error("removeGraphEdge(), but no web view?");
            return;
        }

        String edgeAsJson = GsonFactory.createGson().toJson(edge);

        Logger.debug("REMOVE EDGE: %s", edgeAsJson);

        webView.loadUrl("javascript:removeEdge(" + edgeAsJson + ")");
    }

    public void removeGraphNode(RoutingNode node) {
        if (!webViewReady) {
            Logger.error("removeGraphNode(), but no web view?");
            return;
        }

        String nodeAsJson = GsonFactory.createGson().toJson(node);

        webView.loadUrl("javascript:removeNode(" + nodeAsJson + ")");
    }

    public void updateGraphEdge(RoutingEdge edge) {
        if (!webViewReady) {
            Logger.error("updateGraphEdge(), but no web view?");
            return;
        }

        String edgeAsJson = GsonFactory.createGson().toJson(edge);

        webView.loadUrl("javascript:updateEdge(" + edgeAsJson + ")");
    }

    public void updateGraphNode(RoutingNode node) {
        if (!webViewReady) {
            Logger.error("updateGraphNode(), but no web view?");
            return;
        }

        String nodeAsJson = GsonFactory.createGson().toJson(node);

        webView.loadUrl("javascript:updateNode(" + nodeAsJson + ")");
    }
}

/*
 * Renders a web page's action-bar buttons into a LinearLayout and turns taps into JavaScript run
 * in that page. bind clears the container, then either inflates one view per button, tagged with
 * its list index, or, for a more-type list, a single overflow view that opens an
 * ActionBarButtonWindow built once and given this controller as its listener. Both paths reach
 * onButtonClick, which finds the button by index and evaluates its script in the bound
 * BaseWebView. bind must run before any click, and release drops the web view, container and
 * window so onButtonClick stops running scripts.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonListener{
    public Context context;
    public ActionBarButtonList buttonList;
    private BaseWebView webView;
    private LinearLayout container;
    /**
     * Created on the first more-type bind and then reused; a later bind with another list keeps
     * the buttons it was first given, until release sets it back to null.
     */
    private ActionBarButtonWindow moreWindow;
    public ActionBarButtonController(Context context){
        this.context = context;
    }
    public void bind(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView){
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first lets bind be called again for a new list without stacking the old views.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if(!buttonList.isMoreType()){
            // i follows the position in getButtons(), so each view's tag equals its list index,
            // which the click handler uses to find the bean again.
            int i = 0;
            RelativeLayout buttonLayout;
            for(ActionBarButtonBean button:buttonList.getButtons()){
                // Inflated with a null parent, so the XML root's layout params are not applied;
                // addView then gives it the container's default params.
                buttonLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button,null);
                container.addView(buttonLayout);
                // Type 0 shows only an icon loaded from src, type 1 shows src as text, and any
                // other value shows the icon plus getText() in text2.
                if(button.getType()==0){
                    Glide.with(buttonLayout.getContext()).load(button.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else if(button.getType()==1){
                    ((TextView)buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else{
                    Glide.with(buttonLayout.getContext()).load(button.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if(button.hasRedPoint()){
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                buttonLayout.setTag(Integer.valueOf(i));
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index comes from the tag, and the bean is then looked up through the
                        // current buttonList field.
                        final int index = (int)view.getTag();
                        onButtonClick(index);
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        // Runs after onButtonClick, so the script is evaluated before the red
                        // point is cleared on the bean and hidden; INVISIBLE keeps the space the
                        // dot took.
                        if(bean.hasRedPoint()){
                            bean.clearRedPoint();
                            view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                i++;
            }
        }else{
            RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more,null);
            container.addView(moreLayout);
            // In more mode a single dot on the overflow view stands for the whole list, through
            // hasRedpoint.
            if(buttonList.hasRedpoint()){
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if(moreWindow ==null){
                moreWindow = new ActionBarButtonWindow(context);
                moreWindow.setData(buttonList.getButtons(),this);
            }

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The x offset moves the window left by its own width and back right by 30% of
                    // the overflow view; e.g. a 300 px window under a 100 px view gives -300 + 30
                    // = -270, so the window's right edge sits 30 px right of the view's left edge.
                    moreWindow.showAsDropDown(moreLayout, -moreWindow.getWidth() + (int) (moreLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
    }


    @Override
    public void onButtonClick(int i) {
        // i must be a valid index into getButtons(); a null webView, before bind or after release,
        // drops the click.
        if(webView!=null && buttonList.getButtons().get(i)!=null){
            ActionBarButtonBean bean = buttonList.getButtons().get(i);
            // The decoded prefix is joined in front of the bean's JavaScript before the page
            // evaluates it.
            WebViewHelper.evaluateScript(webView,StringDecoder.decode(new byte[]{}, new byte[]{})+bean.getJavascript());
            // In more mode the overflow view is the container's only child, so child 0 is it; its
            // dot is hidden once the list's hasRedpoint returns false.
            if(buttonList.isMoreType()){
                if(!buttonList.hasRedpoint()){
                    container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    /**
     * buttonList and context are kept; a later bind sets the other references again and builds a
     * fresh window on its next more-type list.
     */
    public void release(){
        webView = null;
        container = null;
        if(moreWindow!=null){
            moreWindow.release();
            moreWindow = null;
        }
    }
}

/*
 * A Dialog whose content view is inflated from a layout id in the constructor, so subclasses can
 * find and configure views through getContentView before the dialog is shown; onCreate then
 * installs that same view. show and dismiss swallow exceptions, and a private flag records that
 * onStop has run.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdDebugSwitch;
import unnamed.Logger;

public class InflatedDialog extends Dialog
{

	protected View contentView;

	private int layoutId;

	private boolean isStopped;

	public InflatedDialog(Activity activity, int layoutId)
	{
		this(activity, R.style.customDialog, layoutId);
	}

	public InflatedDialog(Activity context, int theme, int layoutId)
	{
        super(context, theme);
		this.layoutId = layoutId;
		// Inflating with no parent means the layout params on the XML root element are not
		// applied.
		contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}
	
	protected boolean isStopped()
	{
		return isStopped;
	}
	
	@Override
	protected void onStop()
	{
		// Set before super.onStop and never cleared, since the field is private and only this line
		// writes it.
		isStopped = true;
		super.onStop();
	}
	
	public View getContentView(){
		return contentView;
	}

	@Override
	public void dismiss()
	{
		try
		{
			// Any exception from dismissing is ignored, so callers may dismiss at any point
			// without guarding the call.
			super.dismiss();
		}catch (Exception e){
		
		}
	}
	
	@Override
	public void show()
	{
		try {
			super.show();
		}catch (Exception e){
            // A failure to show is logged only in debug mode and otherwise dropped silently.
            if (AdDebugSwitch.isDebug()) {
                Logger.log(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }), e.getMessage());
            }
        }
	}
}

/*
 * Lists every theme from ThemeManager as a row with a colour preview, a select button and a
 * preview button. Preview restarts this activity with the theme id and the list's scroll position
 * in extras. onCreate reads them back to apply that theme, restore the scroll and highlight the
 * row. Select saves the theme unless extra themes are locked. The lock follows CalendarWatcher
 * purchase flags, which are re-read on resume and when NetworkChangeReceiver reports a connection,
 * and the adapter then redraws. The header shows today's day number, weekday and week number.
 */
package com.cyrevex.monthcalendar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class ThemeSelectorActivity extends Activity {
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

    private ListView themeList;
	CalendarWatcher themeManager;
	NetworkChangeReceiver billingHelper;
	private ArrayList<ThemeItem> themes;
	private ThemeAdapter adapter;
	/**
	 * Index into themes of the highlighted row; -1 means no row is highlighted.
	 */
	int selectedIndex = -1;
	/**
	 * False locks every non-default theme in getView; refreshPurchaseState sets it.
	 */
	boolean additionalThemesUnlocked = false;
	private Activity hostActivity = this;
	/**
	 * Result of applyThemeIfChanged. When true, the header is hidden and the Classic theme is the
	 * fallback selection.
	 */
	private boolean useOldInterface = false;
	Intent launchIntent = new Intent();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Themes must be set before super.onCreate and setContentView for the views to be inflated
		// with them.
		useOldInterface = ThemeManager.applyThemeIfChanged(this);

        // Present only when previewTheme relaunched this activity; the default 0 means no preview.
        // It overrides the saved theme for this instance only.
        int displayModeThemeId = getIntent().getIntExtra(getString(R.string.theme_displaytheme_extra_key), 0);
        if (displayModeThemeId > 0)
        {
			setTheme(displayModeThemeId);
        }
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.event_list);
        View mainHeader = findViewById(R.id.event_list_header);
		
		if (useOldInterface)
		{
			ListView listView = (ListView)findViewById(R.id.themeListView);
			
			// The old interface has no main header.
			mainHeader.setVisibility(View.GONE);
		}

	    CalendarUtils.applyLocalePreferences(this);
	    java.util.Date today = new Date();
		
	    showDayHeader(today);
        showWeekNumber(today);

        TextView holidayControl = (TextView)findViewById(R.id.eventListHoliday);
        holidayControl.setText(getString(R.string.prefs_holidays_category_title));

        TextView namesCtl = (TextView)findViewById(R.id.eventListNamesDay);
        namesCtl.setText(getString(R.string.prefs_namesdays_category_title));

        CalendarUtils.setActionBarTitle(this, getString(R.string.Themes), true);
        
        themes = new ArrayList<ThemeItem>();
        
        // ArrayAdapter keeps a reference to themes, so items added below appear without another
        // setAdapter.
        adapter = new ThemeAdapter(this);
		themeList = (ListView)findViewById(R.id.eventListView);
		themeList.setAdapter(adapter);
		
        // Each item receives the counter before it is incremented, so the first theme gets
        // position -1, the second 0, and so on.
        int currentIndex = -1;
        for (int styleId : ThemeManager.getThemeIds())
        {
        	// The key is the theme's resource name. It is matched against
        	// ThemeManager.getActivityTheme below and is what applyTheme saves.
        	themes.add(new ThemeItem(ThemeManager.getThemeDisplayName(hostActivity, styleId), ThemeManager.getResourceName(hostActivity, styleId), styleId, currentIndex));
        	currentIndex++;
        }

        themeList.setOnItemClickListener(new ItemClickListener());

        // Both default to 0, the top of the list. The second is the pixel offset of the first
        // visible row.
        int displayModeScrollToIndex = getIntent().getIntExtra(getString(R.string.theme_displaytheme_listindex_extra_key), 0);
		int displayModeScrollToTop = getIntent().getIntExtra(getString(R.string.theme_displaytheme_listtop_extra_key), 0);

        boolean positionSelected = false;
        // Preview case: the highlight moves to the previewed theme, but the scroll returns to
        // where the user was rather than jumping to that row. positionSelected is set even if no
        // theme id matched.
        if (displayModeThemeId != 0)
        {
        	for (int i = 0; i < themes.size(); i++)
        	{
        		if (themes.get(i).themeId == displayModeThemeId)
        		{
        			selectedIndex = i;
        			break;
                }
			}
            
            themeList.setSelectionFromTop(displayModeScrollToIndex, displayModeScrollToTop);
            positionSelected = true;
		}
        else
        {
	        String themeName = ThemeManager.getActivityTheme(hostActivity);
	        for (int i = 0; i < themes.size(); i++)
	        {
	        	if (themes.get(i).key.equals(themeName))
	        	{
	        		themeList.setSelection(i);
	        		selectedIndex = i;
	        		positionSelected = true;
	        		break;
	        	}
	        }
        }
        
		// Fallbacks when nothing matched: Classic for the old interface, otherwise the active
		// theme id. If these also fail, selectedIndex stays -1.
		if (positionSelected == false && useOldInterface)
		{
			for (int i = 0; i < themes.size(); i++)
	        {
	        	if (themes.get(i).themeId == R.style.MainThemeClassic)
	        	{
	        		themeList.setSelection(i);
	        		selectedIndex = i;
	        		break;
	        	}
	        }
		}
		else if (positionSelected == false)
		{
			for (int i = 0; i < themes.size(); i++)
	        {
	        	if (themes.get(i).themeId == ThemeManager.getActiveThemeId(hostActivity))
	        	{
	        		themeList.setSelection(i);
	        		selectedIndex = i;
	        		break;
	        	}
	        }
		}

        // Despite the field name, this holds the CalendarWatcher. refreshPurchaseState does
        // nothing while it is null.
        this.themeManager = CalendarWatcher.getInstance(hostActivity);
        themeManager.refreshProducts(hostActivity);

        // Re-reads purchases when connectivity returns, so a purchase made while offline unlocks
        // the themes once the device is online.
        billingHelper = new NetworkChangeReceiver(hostActivity, new NetworkChangeReceiver.NetworkListener() {
		  @Override
		  public void onNetworkConnected(Activity activity) {
		     refreshPurchaseState(activity);
		  }
	    });
	}
	
	/**
	 * Taps on a row itself do nothing; the row's select and preview buttons carry the actions.
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}
	
	private void showWeekNumber(Date dateToShow)
	{
        TextView weekNumberCtl = (TextView)findViewById(R.id.eventListWeekNumber);
        int weekNumber = DateHelper.getWeekOfYear(dateToShow);

        // The number follows the prefix directly; for example, week 7 shows the prefix followed by
        // 7.
        String weekNumberFormat = getString(R.string.week_number_prefix) + weekNumber;
        weekNumberCtl.setText(weekNumberFormat);
	}
	
	private void showDayHeader(Date date)
    {
        int day = DateHelper.getDayOfMonth(date);

        // By content, dayNumberCtl shows the day number and dayNameCtl the weekday name.
        TextView dayNameCtl = (TextView) findViewById(R.id.eventListDayName);
        TextView dayNumberCtl = (TextView) findViewById(R.id.eventListDayNumber);

        dayNumberCtl.setText(Integer.toString(day));
        dayNameCtl.setText(DateHelper.getWeekdayName(date));

        getResources().getColor(R.color.black);

        // Day number in red, weekday name in black.
        dayNumberCtl.setTextColor(getResources().getColor(R.color.red));
        dayNameCtl.setTextColor(getResources().getColor(R.color.black));
    }
	
	class ThemeItem
	{
		private String title;
		private String key;
		private int themeId;
		private int position;
		ThemeItem(String title, String key, int themeId, int position)
		{
			this.title = title;
			this.key = key;
			this.themeId = themeId;
			this.position = position;
		}
		
		public String getKey()
		{
			return key;
		}
	}

	/**
	 * Nothing is saved: the activity relaunches itself with the theme id and scroll position, and
	 * the new instance applies the theme in onCreate.
	 */
	private void previewTheme(int themeId)
	{		
		setTheme(themeId);

        Intent intent = new Intent(this, ThemeSelectorActivity.class);
        // FLAG_ACTIVITY_TASK_ON_HOME takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		intent.putExtra(this.getString(R.string.theme_displaytheme_extra_key), themeId);
        int itemIndex = themeList.getFirstVisiblePosition();
        // The child's top can be negative when the first row is partly scrolled off. getChildAt
        // returns null when the list has no rows, hence the 0 fallback.
        View firstView = themeList.getChildAt(0);
        int itemTop = firstView != null ? firstView.getTop() : 0;

		intent.putExtra(this.getString(R.string.theme_displaytheme_listindex_extra_key), itemIndex);
		intent.putExtra(this.getString(R.string.theme_displaytheme_listtop_extra_key), itemTop);

        startActivity(intent);

        // Finished so only the relaunched instance with the preview theme remains.
        finish();
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume(){
        super.onResume();
		refreshPurchaseState(hostActivity);
		ThemeManager.applyTheme(hostActivity, false);
    }

	private void refreshPurchaseState(Activity activity)
	{
		if (themeManager != null) {
			final CalendarWatcher watcher = CalendarWatcher.getInstance(activity);
			// Unlocked if either the themes product or the subscription is purchased. The flag is
			// set first from cached state, then again when the refresh reports back, and
			// notifyDataSetChanged redraws the buttons.
			additionalThemesUnlocked = watcher.getThemesProduct().purchased || watcher.getSubscriptionProduct().purchased;
			watcher.refreshProductsAndNotify(activity, new CalendarWatcher.RefreshCallback() {
				@Override
				public void onRefreshResult(Activity activity, boolean refreshOk, int refreshCode) {
					additionalThemesUnlocked = watcher.getThemesProduct().purchased || watcher.getSubscriptionProduct().purchased;
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Nulled so a later call cannot unregister the receiver a second time.
        if (billingHelper != null) {
            billingHelper.unregister();
            billingHelper = null;
        }
    }

	private void showBuyDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setCancelable(true);
		builder.setTitle(getString(R.string.AdditionalThemesMustBeBoughtOrRestored));
		builder.setMessage(getString(R.string.buy_this_theme_item_in_the_shop));
		
		// The positive button closes the dialog and opens ShopActivity; cancel only closes it.
		builder.setPositiveButton(getString(R.string.EnterTheShop), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				openShop();
			}
		});
        
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
			    dialog.cancel();
			  }
			});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	private void openShop()
	{
		Intent shopIntent = new Intent(hostActivity, ShopActivity.class);
		hostActivity.startActivity(shopIntent);
	}
	
	private void applyTheme(ThemeItem theme)
	{
		// Picking Classic turns on the old-interface preference and any other theme turns it off,
		// which is what applyThemeIfChanged reports on the next start.
		if (theme.themeId == R.style.MainThemeClassic)
		{
			CalendarUtils.setBooleanPref("prefs_old_user_interfacev2", true, hostActivity);
		} else {
			CalendarUtils.setBooleanPref("prefs_old_user_interfacev2", false, hostActivity);
		}

		ThemeManager.saveThemeName(hostActivity, theme.getKey());
		// Forced apply, so the new theme takes effect even though the activity was already themed.
		ThemeManager.applyThemeForced(hostActivity, false);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
	            finish();
	            return true;

	        default:
	            return super.onOptionsItemSelected(item);
	        }
	}
	
	class ThemeAdapter extends ArrayAdapter<ThemeItem>{
		
		public ThemeAdapter(Context context)
		{
			super(context, R.layout.theme_selector_list_row, themes);
		}

	    // builds a preview row showing the theme's colours and its select/preview buttons
	    @Override
	    public @TargetApi(Build.VERSION_CODES.LOLLIPOP) View getView(int position, View convertView, ViewGroup parent) {
	    	// Recycled rows keep whatever colours and listeners they last had, so every branch
	    	// below sets them again.
	    	View view = convertView;

	         if (view == null)
	         {
	              LayoutInflater inflater = getLayoutInflater();
	              view = inflater.inflate(R.layout.theme_selector_list_row, parent, false);
	         }
	         
	         final ThemeItem item = themes.get(position);
	         
	         TextView titleCtl = (TextView)view.findViewById(R.id.themeName);
	         titleCtl.setText(item.title);

	         // Classic uses fixed drawables and colours. Other themes read each colour attribute
	         // from their own style through ThemeManager.getThemeColor. getDrawable(int) needs API
	         // 21, as the TargetApi marks.
	         if (item.themeId == R.style.MainThemeClassic)
	         {
	        	 view.findViewById(R.id.actionMenu).setBackground(getDrawable(R.drawable.blue_gradient_shape));
	         	 view.findViewById(R.id.toolBar).setBackground(getDrawable(R.drawable.blue_gradient_shape));

	         	 view.findViewById(R.id.tableBackground).setBackground(getDrawable(R.drawable.blue_gradient_shape));
	        	 view.findViewById(R.id.accentControlExample).setBackgroundColor(getResources().getColor(R.color.soft_cyan));
	        	 view.findViewById(R.id.lastVisitedDayColorExample).setBackgroundColor(getResources().getColor(R.color.cyan));
	        	 view.findViewById(R.id.topBar).setBackgroundColor(getResources().getColor(R.color.black));
	         } else {
	        	 view.findViewById(R.id.actionMenu).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, android.R.attr.colorPrimary));
	        	 view.findViewById(R.id.toolBar).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, android.R.attr.colorPrimary));

	        	 view.findViewById(R.id.tableBackground).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, R.attr.dayListBackground));
	        	 view.findViewById(R.id.accentControlExample).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, android.R.attr.colorAccent));
	        	 view.findViewById(R.id.lastVisitedDayColorExample).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, R.attr.lastVisitedDayColor));
	        	 view.findViewById(R.id.topBar).setBackgroundColor(ThemeManager.getThemeColor(hostActivity, item.themeId, android.R.attr.colorPrimaryDark));
	         }
	        
	        // The highlight is applied only when viewHeaderColor resolves to a string-type value.
	        // Its resourceId is then read as a style, whose android:background becomes the row
	        // drawable.
	        if (selectedIndex >= 0 && position == selectedIndex)
	        {
	        	TypedValue typedValue = new TypedValue();
	 			hostActivity.getTheme().resolveAttribute(R.attr.viewHeaderColor, typedValue, true);
	 			if (typedValue.type == TypedValue.TYPE_STRING)
	 			{
	 				int [] attrs = {android.R.attr.background};
	 				TypedArray typedArray = hostActivity.obtainStyledAttributes(typedValue.resourceId, attrs); 
			        typedArray.getValue(0, typedValue);
 				    View selectView = view.findViewById(R.id.rowBackground); 
			        selectView.setBackgroundDrawable(getResources().getDrawable(typedValue.resourceId));
			        typedArray.recycle();
	 			}
	        } else {
	        	// Resets rows that are not selected, since a recycled view may still carry the
	        	// highlight from another position.
	        	view.findViewById(R.id.rowBackground).setBackgroundColor(getResources().getColor(R.color.snow_white));
	        }

	        Button selectButton = (Button)view.findViewById(R.id.selectButton);
			boolean lockThemeSelection = (additionalThemesUnlocked == false && ThemeManager.isDefaultTheme(item.themeId) == false);

			// The test-build check comes first. In a test build, a non-default theme shows as
			// unavailable and disabled even when purchases would unlock it.
			if (ThemeManager.isDefaultTheme(item.themeId) == false && DateLimits.isTestBuild(hostActivity))
			{
				selectButton.setText(getString(R.string.NotAvailableInTestVersion));
				selectButton.setEnabled(false);
			}
			else if (lockThemeSelection)
	        {
	        	selectButton.setText(getString(R.string.AdditionalThemesMustBeBoughtOrRestored));
	        	// Locked themes keep an enabled button so a tap can open the buy dialog.
	        	selectButton.setEnabled(true);
	        }
	        else
	        {
	        	selectButton.setText(getString(R.string.select_button_title));
	        	selectButton.setEnabled(true);
	        }

			// Final copy for the listener, taken when the row is drawn. A purchase changes it only
			// after notifyDataSetChanged redraws the row.
			final boolean buyRequired = lockThemeSelection;
			selectButton.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View view)
                {
                   if (buyRequired)
                   {
                	   showBuyDialog();
                   } else {
                	   applyTheme(item);
                   }
                }
            });

			Button previewButton = (Button)view.findViewById(R.id.previewButton);
			previewButton.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View view)
	            {
	               // Preview is offered for every theme, locked or not, and in test builds too.
	               previewTheme(item.themeId);
	            }
	        });

			return view;
	    }
	}
}

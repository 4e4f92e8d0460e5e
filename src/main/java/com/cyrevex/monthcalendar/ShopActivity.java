/*
 * Shop screen: each product has a buy button that starts a purchase through the CalendarWatcher
 * singleton and an info button that shows product info. refreshPurchases redraws every button from
 * its PermanentPurchase flags right away, then again when the watcher's refresh callback arrives.
 * It runs on resume, on a restore tap, when the network connects and after a handled purchase
 * result. Themes buttons are wired only on Lollipop and newer; the network receiver is released in
 * onDestroy.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Shop screen with a buy button and an info button per product. Button text and enabled state
 * follow the CalendarWatcher product state on every refresh.
 */
public class ShopActivity extends Activity {

    private Activity activity;

    private Button subscribeButton;
    private Button buyThemesButton;
    private Button buySuperWidgetButton;
    private Button buySunriseSunsetButton;
    private Button buyZodiacButton;

    private Button subscribeInfoButton;
    private Button buyThemesInfoButton;
    private Button buySuperWidgetInfoButton;
    private Button buySunriseSunsetInfoButton;
    private Button buyZodiacInfoButton;
    
    private Button restoreButton;
    private Button manageButton;

    /**
     * Shared instance from CalendarWatcher.getInstance; it supplies the product objects that the
     * buttons are drawn from and bought with.
     */
    CalendarWatcher billingHelper;

    @Override
    protected void onStop() {
        // Widgets are refreshed on leaving, so a purchase made here can show in them.
        super.onStop();

        CalendarUtils.updateWidgetsAsync(activity);
    }

    
    /**
     * True from the start of startPurchase until its BuyCallback runs.
     */
    private boolean purchaseInProgress = false;
    private void startPurchase(PermanentPurchase item) {
        purchaseInProgress = true;
        System.out.println("Buy begun");
        // Only failures show a dialog; a successful purchase appears through a later refresh.
        // errorCode 0 is treated as a cancel too, and any other code, such as 7, is put into the
        // failure format as the string "7".
        billingHelper.buyItem(item, new CalendarWatcher.BuyCallback() {
            @Override
            public void onBuyResult(Activity activity, boolean result, int errorCode) {
                purchaseInProgress = false;
                if (!result) {
                    String message;
                    // -1005: purchase cancelled by the user
                    if (errorCode == 0 || errorCode == -1005) {
                        message = getString(R.string.PurchaseCanceled);
                    } else {
                        message = String.format(getString(R.string.purchase_failed_with_error_code_format_string), "" + errorCode);
                    }
                    CalendarUtils.showMessageDialog(getString(R.string.Information), message, ShopActivity.this.activity);
                }
            }
        }, activity);
    }

    
    
    /**
     * A single toast made with empty text; each restore tap sets its message and shows it again.
     */
    Toast toast;
    /**
     * Calls refreshPurchases whenever the network connects; it is registered in onCreate and must
     * be unregistered in onDestroy.
     */
    NetworkChangeReceiver inventoryLoader;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after unregistering, so a second onDestroy call does not unregister it twice.
        if (inventoryLoader != null) {
            inventoryLoader.unregister();
            inventoryLoader = null;
        }
    }

    private boolean useOldInterface = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so any theme it applies is active before setContentView.
        useOldInterface = ThemeManager.applyThemeIfChanged(this);
        
        super.onCreate(savedInstanceState);

        this.activity = this;

        setContentView(R.layout.shop);

        CalendarUtils.setActionBarTitle(this,getString(R.string.shop_title),true);

        billingHelper = CalendarWatcher.getInstance(activity);
        // Starts a product refresh at creation; onResume then runs refreshPurchases, which redraws
        // the buttons.
        billingHelper.refreshProducts(activity);

        toast = CalendarUtils.makeToast("", activity);

        restoreButton = (Button) findViewById(R.id.restoreButton);
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the buttons and asks the watcher to refresh, then confirms the request
                // with the shared toast.
                refreshPurchases(activity);
                toast.setText(getString(R.string.store_refresh_requested_message));
                toast.show();
            }
        });
        
        manageButton = (Button) findViewById(R.id.manageButton);
        manageButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		openSubscriptionManagement();
        	}
        });
        
        subscribeButton = (Button) findViewById(R.id.subscribeButton);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase(billingHelper.getSubscriptionProduct());
            }
        });

        buySuperWidgetButton = (Button) findViewById(R.id.buySuperWidgetButton);
        buySuperWidgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase(billingHelper.getSuperWidgetProduct());
            }
        });

        buySunriseSunsetButton = (Button) findViewById(R.id.buySunriseSunsetButton);
        buySunriseSunsetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase(billingHelper.getSunriseProduct());
            }
        });

        buyZodiacButton = (Button) findViewById(R.id.buyZodiacButton);
        buyZodiacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase(billingHelper.getZodiacProduct());
            }
        });

        // Below Lollipop the themes button is never looked up and stays null, so every use of it
        // sits behind the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buyThemesButton = (Button) findViewById(R.id.buyThemesButton);
            buyThemesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPurchase(billingHelper.getThemesProduct());
                }
            });
        }

        subscribeInfoButton = (Button) findViewById(R.id.subscribeInfoButton);
        subscribeInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingHelper.showProductInfo(billingHelper.getSubscriptionProduct(), activity);
            }
        });

        buySuperWidgetInfoButton = (Button) findViewById(R.id.buySuperWidgetInfoButton);
        buySuperWidgetInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingHelper.showProductInfo(billingHelper.getSuperWidgetProduct(), activity);
            }
        });

        buySunriseSunsetInfoButton = (Button) findViewById(R.id.buySunriseSunsetInfoButton);
        buySunriseSunsetInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingHelper.showProductInfo(billingHelper.getSunriseProduct(), activity);
            }
        });

        buyZodiacInfoButton = (Button) findViewById(R.id.buyZodiacInfoButton);
        buyZodiacInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingHelper.showProductInfo(billingHelper.getZodiacProduct(), activity);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buyThemesInfoButton = (Button) findViewById(R.id.buyThemesInfoButton);
            buyThemesInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    billingHelper.showProductInfo(billingHelper.getThemesProduct(), activity);
                }
            });
        }

        inventoryLoader = new NetworkChangeReceiver(activity, new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkConnected(Activity activity) {
                refreshPurchases(ShopActivity.this.activity);
            }
        });
    }

    /**
     * Buttons are drawn at once from the state already known, then drawn again when
     * refreshProductsAndNotify calls back.
     */
    private void refreshPurchases(Activity activity) {
        updateAllButtons();
        if (billingHelper != null) {
            billingHelper.refreshProductsAndNotify(activity, billingRefreshListener);
        }
    }

    /**
     * Redraws the buttons whatever result or errorCode the refresh reports.
     */
    CalendarWatcher.RefreshCallback billingRefreshListener = new CalendarWatcher.RefreshCallback() {
        @Override
        public void onRefreshResult(Activity activity, boolean result, int errorCode) {
            updateAllButtons();
        }
    };


    /**
     * Each button is drawn from the same product its click handler buys; the themes pair is drawn
     * only on Lollipop and newer, matching where it was wired.
     */
    private void updateAllButtons() {
        if (billingHelper != null) {
            updateButton(billingHelper.getSubscriptionProduct(), subscribeButton);
            updateButton(billingHelper.getSuperWidgetProduct(), buySuperWidgetButton);
            updateButton(billingHelper.getSunriseProduct(), buySunriseSunsetButton);
            updateButton(billingHelper.getZodiacProduct(), buyZodiacButton);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                updateButton(billingHelper.getSubscriptionProduct(), subscribeButton);
                updateButton(billingHelper.getThemesProduct(), buyThemesButton);
            }
        }
    }
    
    /**
     * A test build disables every button. Otherwise the branches are checked in order. Not
     * purchased gives a disabled "not available for purchase". Purchased but not acknowledged
     * gives an enabled Subscribe or Buy label with orderToken appended, for example trial=false
     * and orderToken "X" give "Buy: X". Pending and acknowledged gives a disabled Subscribing,
     * TerminatedSubscription or Bought label. Anything else gives a disabled "not available".
     */
    private void updateButton(PermanentPurchase product, Button button) {
    	
    	if (DateLimits.isTestBuild(activity)) {
    		button.setText(getString(R.string.NotAvailableInTestVersion));
    		button.setEnabled(false);    		
    	} else {
    		if (!product.purchased) {
	            button.setText(getString(R.string.Not_avaliable_for_purchase));
	            button.setEnabled(false);                
	        } else if (product.purchased && !product.acknowledged) {
	            if (product.trial) {
	                button.setText(getString(R.string.Subscribe) + ": " + product.orderToken);
	            } else {
	                button.setText(getString(R.string.Buy) + ": " + product.orderToken);
	            }
	            button.setEnabled(true);
	        } else if (product.pending && product.acknowledged) {
	        	if (product.trial) {
	        		if (product.subscribed)
	        			button.setText(getString(R.string.Subscribing));
	        		else
	        			button.setText(getString(R.string.TerminatedSubscription));	        			
	        	} else {
	        		button.setText(getString(R.string.Bought));
	        	}
	            button.setEnabled(false);
	        } else {
	            button.setText(getString(R.string.Not_avaliable));
	            button.setEnabled(false);
	        }
    	}
        
    	// Styling follows the final enabled state: enabled buttons get a white background and all
    	// caps, disabled ones a transparent background and normal case.
    	if (button.isEnabled()) {
            button.setBackgroundColor(getResources().getColor(R.color.white));
            button.setAllCaps(true);
        } else {
            button.setBackgroundColor(getResources().getColor(R.color.totally_transparent));
            button.setAllCaps(false);
        }
	}


    private void openSubscriptionManagement() {
        // ACTION_VIEW lets the system choose the app that opens the store account page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account")));    	
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 10001: purchase flow request code
        if (requestCode == 10001 && billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // A result that the watcher accepts triggers a refresh, so the bought item's button
            // changes state.
            refreshPurchases(activity);
        } else {
            // Any other request code, or a result the watcher does not handle, goes to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }    
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Refreshes each time the screen comes back, including after returning from a purchase
    	// flow or the store page.
    	refreshPurchases(activity);
    }
}

/*
 * Shows one deal passed in by intent extras (deal and store images, a struck-through old price, a
 * new price, HTML details in a WebView and a cashback button) and lets the user claim it or share
 * it. onCreate binds views, reads the extras into fields, renders them, and only then registers
 * this activity as the one click and menu-toggle listener, so onClick dispatches by view id to the
 * claim and share methods. Every share path first needs a non-zero Session.userId and a network
 * connection, and builds its link from that id. The deal fields are saved and restored across
 * recreation under the same keys the extras use.
 */
package com.velderen.right_menu.daily_deals.activities;

import a3.AppUtils;
import a3.ImageLoader;
import a3.Session;
import b3.ActivityAnimations;
import r4.ClickTransaction;
import r4.SessionRequest;
import s4.FacebookShare;
import s4.TwitterShare;
import app.endpoints.NetworkUtils;
import app.endpoints.ResponseListener;
import x2.UserAccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import com.velderen.Cashback.ES.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class DailyDealDetail extends AppCompatActivity implements FloatingActionMenu.OnMenuToggleListener, View.OnClickListener {

	private String name;
	private String urlKey;
	private int storeId;
	private String imageUrl;
	private String storeImage;
	private String details;
	private String oldPrice;
	private String newPrice;
	/**
	 * Treated as a percentage when cashbackType is "percent", otherwise as an amount shown with
	 * the currency sign string.
	 */
	private float cashback;
	private String cashbackType;
	private String storeUserLink;
	private int voucherId;
	private ImageView dealImage;
	private ImageView shopImage;
	private TextView oldPriceLabel;
	private TextView newPriceLabel;
	private Button cashbackButton;
	private WebView webView;
	private Context context;
	private UserAccount account;
	private String itemType;
	/**
	 * Captured in populateDeal and read by onBackPressed to choose the exit transition.
	 */
	private int sdkVersion;
	/**
	 * Created anew on each Twitter share.
	 */
	private TwitterShare twitterShare;
	private FloatingActionMenu sharingMenu;
	private FloatingActionButton facebookButton;
	private FloatingActionButton emailButton;
	private FloatingActionButton twitterButton;
	private FloatingActionButton googlePlusButton;
	/**
	 * Full-screen layer shown only while the sharing menu is open; tapping it closes the menu.
	 */
	private LinearLayout overlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_deal_detail);
		context = this;
		bindViews();
		setupToolbar();
		readIntentExtras();
		populateDeal();
		setListeners();
	}

	private void setListeners() {
		cashbackButton.setOnClickListener(this);
		sharingMenu.setOnMenuToggleListener(this);
		emailButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		googlePlusButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		overlay.setOnClickListener(this);
	}

	private void bindViews() {
		dealImage = findViewById(R.id.daily_deal_complete_detail_deal_image);
		shopImage = findViewById(R.id.daily_deal_complete_detail_shop_image);
		oldPriceLabel = findViewById(R.id.daily_deal_complete_detail_old_price_tag);
		newPriceLabel = findViewById(R.id.daily_deal_complete_detail_new_price_tag);
		webView = findViewById(R.id.daily_deal_complete_detail_web_view);
		cashbackButton = findViewById(R.id.daily_deal_complete_detail_button_ganaar);
		overlay = findViewById(R.id.fab_overlay);
		emailButton = findViewById(R.id.fab_share_email);
		facebookButton = findViewById(R.id.fab_share_facebook);
		googlePlusButton = findViewById(R.id.fab_google_plus);
		twitterButton = findViewById(R.id.fab_share_twitter);
		sharingMenu = findViewById(R.id.sharing_menu);
		// Icon changes are done by hand in onMenuToggle instead of by the menu's own animation.
		sharingMenu.setIconAnimated(false);
	}

	/**
	 * Keys must match those the launching screen sets and those written in onSaveInstanceState; a
	 * missing int or float extra reads as 0 and a missing string as null.
	 */
	private void readIntentExtras() {
		Intent i = getIntent();
		Bundle b = i.getExtras();
		name = b.getString("Name");
		urlKey = b.getString("UrlKey");
		details = b.getString("Details");
		storeId = b.getInt("StoreId");
		cashback = b.getFloat("Cashback");
		imageUrl = b.getString("ImageUrl");
		oldPrice = b.getString("oldPrice");
		newPrice = b.getString("newPrice");
		storeImage = b.getString("storeImage");
		cashbackType = b.getString("CashbackType");
		storeUserLink = b.getString("StoreUserLink");
		itemType = b.getString("item_type");
		voucherId = b.getInt("VoucherId");
	}

	private String getScreenTitle() {
		return AppUtils.getLocalizedString(this, R.string.deal_detail_screen_title);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void populateDeal() {

		sdkVersion = Build.VERSION.SDK_INT;

		account = UserAccount.getInstance(context);

		ImageLoader imageLoader = new ImageLoader();

		imageLoader.load(R.drawable.empty_frame, imageUrl, dealImage, this);
		imageLoader.load(R.drawable.empty_frame, storeImage, shopImage, this);

		String currencySign = AppUtils.getLocalizedString(this, R.string.EURO_CURRENCY_SIGN);

		// An empty price leaves the label blank; any other value must parse as a float, e.g.
		// "19.9" is shown with two decimals and the currency sign, and only the old price is
		// struck through.
		if (oldPrice.equals("")) {
			oldPriceLabel.setText(oldPrice);
		} else {
			oldPriceLabel.setText(AppUtils.formatAmount(context, "", Float.parseFloat(oldPrice), 2) + " " + currencySign);
			oldPriceLabel.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		if (newPrice.equals("")) {
			newPriceLabel.setText(newPrice);
		} else {
			newPriceLabel.setText(AppUtils.formatAmount(context, "", Float.parseFloat(newPrice), 2) + " " + currencySign);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Html.fromHtml returns a Spanned whose string form is plain text, so the page receives
		// the details without their tags; null details leave the WebView empty.
		if (details != null) {
			webView.loadDataWithBaseURL(null, "<html><body>" + Html.fromHtml(details) + "</body></html>", "text/html", "UTF-8", null);
		}

		// The same format string gets an empty prefix and a percent-formatted amount for
		// "percent"; any other cashbackType, including "Percent" in another case, gets the
		// currency sign and a plain amount.
		if (cashbackType.equals("percent")) {
			cashbackButton.setText(String.format(AppUtils.getLocalizedString(this, R.string.DAILY_DEALS_MAIN_BUTTON_STRING), "", AppUtils.formatAmount(this, "percent", cashback, 2)));
		} else {
			cashbackButton.setText(String.format(AppUtils.getLocalizedString(this, R.string.DAILY_DEALS_MAIN_BUTTON_STRING), currencySign, AppUtils.formatAmount(this, "", cashback, 2)));
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.top_main_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle(getScreenTitle());
		}
	}

	public void shareByEmail() {
		// Sign-in is checked before connectivity, so a signed-out user sees the sign-in message
		// even when offline.
		if (Session.userId != 0) {

			if (NetworkUtils.isConnected(context)) {

				// referral code derived from the user id
				String referral_url = "https://www.shop-portal.example/u/" + ((Session.userId + 4000) * 5);

				// With userId 10 the referral link ends in (10 + 4000) * 5 = 20050; the recipient
				// list holds one empty string.
				Intent email = new Intent(Intent.ACTION_SEND);

				String emailsList[] = {""};

				// The message/rfc822 type narrows the chooser to apps that handle e-mail.
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL, emailsList);

				String emailBody = AppUtils.getLocalizedString(context, R.string.EMAIL_BODY_STRING);

				// The localized template is filled with the referral link and the account's user
				// name.
				emailBody = AppUtils.buildEmailBody(emailBody, referral_url, account.getUserName());

				email.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getLocalizedString(context, R.string.EMAIL_REFERRAL_SUBJECT_STRING));
				email.putExtra(Intent.EXTRA_TEXT, emailBody);

				startActivity(Intent.createChooser(email, AppUtils.getLocalizedString(context, R.string.EMAIL_CLIENT_SELECT_STRING)));

			} else {
				AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.INTERNET_NOT_FOUND_MSG));
			}

		} else {

			AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.SIGN_IN_EMAIL_STRING));
		}
	}

	public void shareOnFacebook() {

		if (Session.userId != 0) {

			if (NetworkUtils.isConnected(context)) {

				String dealShareDescString;

				// Example: cashback 5.5 formats as "5.50" under a locale with a dot separator,
				// becomes "5,50", and "5,50%" for percent deals; that replaces %Cash_Back% in the
				// template, and %Store_Name% is then replaced by the deal name.
				String referralAmount = String.format("%.2f", cashback);
				dealShareDescString = AppUtils.getLocalizedString(context, R.string.DEAL_SHARE_DESC_STRING_1);
				if (cashbackType.equalsIgnoreCase("percent")) {
					dealShareDescString = dealShareDescString.replace("%Cash_Back%", (referralAmount.replace(".", ",") + "%"));
				} else {
					dealShareDescString = dealShareDescString.replace("%Cash_Back%", (referralAmount.replace(".", ",")));
				}
				dealShareDescString = dealShareDescString.replace("%Store_Name%", name);

				// With userId 10 and urlKey "shoes" the link ends in /u/20050/store/shoes.php.
				String referred_url = "https://www.shop-portal.example/u/" + ((Session.userId + 4000) * 5) + "/store/" + urlKey + ".php";

				// The shared message is set on the shared instance before shareLink is called.
				FacebookShare.getInstance(this).setSharedMessage(AppUtils.getLocalizedString(context, R.string.DEAL_SHARED_VIA_FACEBOOK_STRING));

				if (account.getFacebookId() != null) {
					FacebookShare.getInstance(this).shareLink(dealShareDescString, AppUtils.getLocalizedString(context, R.string.DEAL_SHARE_DESC_STRING_2), "https://www.shop-portal.example", referred_url, imageUrl);
				} else {
					FacebookShare.getInstance(this).shareLink(dealShareDescString, AppUtils.getLocalizedString(context, R.string.DEAL_SHARE_DESC_STRING_2), "https://www.shop-portal.example", referred_url, imageUrl);
				}

			} else {
				AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.INTERNET_NOT_FOUND_MSG));
			}
		} else {
			AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.LOGIN_SHARE_FACEBOOK_STRING));
		}
	}

	@Override
	public void onMenuToggle(boolean opened) {
		// The overlay and the close icon appear together while the menu is open; closing restores
		// the share icon and hides the overlay.
		if (opened) {
			overlay.setVisibility(View.VISIBLE);
			sharingMenu.getMenuIconView().setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		} else {
			sharingMenu.getMenuIconView().setImageResource(R.drawable.ic_share_variant_white_36dp);
			overlay.setVisibility(View.GONE);
		}
	}

	public void claimDeal() {

		// Nothing happens and no message is shown unless the built store URL is non-null and valid
		// and the user is signed in.
		String generated_url = AppUtils.buildStoreUrl(storeId, storeUserLink);
		if (generated_url != null && URLUtil.isValidUrl(generated_url)) {
			if (Session.userId != 0) {
				ClickTransaction clickTransaction;
				// The source tag depends on itemType: "daily_deal" in any case sends
				// "pfdailydeals", anything else "dcdealpf"; cashback goes as its float string,
				// e.g. 5.5 as "5.5".
				if(itemType.equalsIgnoreCase("daily_deal")) {
					clickTransaction = new ClickTransaction(context, storeImage, Session.userId, "pfdailydeals", voucherId, storeId, AppUtils.getDeviceId(), "android", generated_url, name, "" + cashback,
												  cashbackType, storeUserLink);
				} else {
					clickTransaction = new ClickTransaction(context, storeImage, Session.userId, "dcdealpf", voucherId, storeId, AppUtils.getDeviceId(), "android", generated_url, name, "" + cashback, cashbackType,
												  storeUserLink);
				}
				clickTransaction.execute();
			}
		}
	}

	public void shareOnGooglePlus() {

		if (Session.userId != 0) {

			if (NetworkUtils.isConnected(context)) {

				String referred_url = "https://www.shop-portal.example/u/" + ((Session.userId + 4000) * 5) + "/store/" + urlKey + ".php";

				// The share intent is pinned to that package, so it is started only after the app
				// is found installed; otherwise an error message is shown.
				if (AppUtils.isAppInstalled(this, "com.google.android.apps.plus")) {

					Intent shareDialog = ShareCompat.IntentBuilder.from(this).setText(referred_url).setType("text/plain").getIntent();
					shareDialog.setPackage("com.google.android.apps.plus");
					startActivity(shareDialog);

				} else {
					AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.GOOGLE_PLUS_APP_ERROR));
				}
			} else {
				AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.INTERNET_NOT_FOUND_MSG));
			}

		} else {
			AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.LOGIN_SHARE_GOOGLE_PLUS_STRING));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// sdkVersion comes from populateDeal; from Lollipop on the activity finishes after its
		// transition, earlier releases use the custom exit animation.
		if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			supportFinishAfterTransition();
		} else {
			ActivityAnimations.exit(this);
		}
	}

	@Override
	public void onClick(View view) {

		// Each view registered in setListeners has a case here; other ids are ignored.
		switch (view.getId()) {

			case R.id.daily_deal_complete_detail_button_ganaar:
				claimDeal();
				break;
			case R.id.fab_share_email:
				shareByEmail();
				break;
			case R.id.fab_share_facebook:
				shareOnFacebook();
				break;
			case R.id.fab_share_twitter:
				shareOnTwitter();
				break;
			case R.id.fab_google_plus:
				shareOnGooglePlus();
				break;
			case R.id.fab_overlay:
				sharingMenu.close(true);
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow goes through onBackPressed so it gets the same exit transition.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// Session.userId is a static shared with the rest of the app, so it is written back before
		// the deal fields; a session request is then sent and its response is not used.
		Session.userId = savedState.getInt("User_ID");
		name = savedState.getString("Name");
		urlKey = savedState.getString("UrlKey");
		details = savedState.getString("Details");
		storeId = savedState.getInt("StoreId");
		cashback = savedState.getFloat("Cashback");
		imageUrl = savedState.getString("ImageUrl");
		oldPrice = savedState.getString("oldPrice");
		newPrice = savedState.getString("newPrice");
		storeImage = savedState.getString("storeImage");
		cashbackType = savedState.getString("CashbackType");
		storeUserLink = savedState.getString("StoreUserLink");
		voucherId = savedState.getInt("VoucherId");
		new SessionRequest(this).send(new ResponseListener() {
			@Override
			public void onResponse(Object json) {

			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the user id and the deal fields under the extra keys so onRestoreInstanceState can
		// rebuild them; the super call comes last.
		outState.putInt("User_ID", Session.userId);
		outState.putString("Name", name);
		outState.putString("UrlKey", urlKey);
		outState.putString("Details", details);
		outState.putInt("StoreId", storeId);
		outState.putFloat("Cashback", cashback);
		outState.putString("ImageUrl", imageUrl);
		outState.putString("oldPrice", oldPrice);
		outState.putString("newPrice", newPrice);
		outState.putString("storeImage", storeImage);
		outState.putString("CashbackType", cashbackType);
		outState.putString("StoreUserLink", storeUserLink);
		outState.putInt("VoucherId", voucherId);
		super.onSaveInstanceState(outState);
	}

	public void shareOnTwitter() {

		if (Session.userId != 0) {

			if (NetworkUtils.isConnected(context)) {

				String dealShareDescString;

				// Builds the text as the Facebook share does but from another template, then
				// appends a newline and the deal link, e.g. /u/20050/store/shoes.php for userId 10
				// and urlKey "shoes".
				String referralAmount = String.format("%.2f", cashback);
				dealShareDescString = AppUtils.getLocalizedString(context, R.string.DEAL_SHARE_DESC_STRING);
				if (cashbackType.equalsIgnoreCase("percent")) {
					dealShareDescString = dealShareDescString.replace("%Cash_Back%", (referralAmount.replace(".", ",") + "%"));
				} else {
					dealShareDescString = dealShareDescString.replace("%Cash_Back%", (referralAmount.replace(".", ",")));
				}
				dealShareDescString = dealShareDescString.replace("%Store_Name%", name);

				dealShareDescString = dealShareDescString + "\n" + "https://www.shop-portal.example/u/" + ((Session.userId + 4000) * 5) + "/store/" + urlKey + ".php";

				twitterShare = new TwitterShare(context);
				// The static pending flag is raised before share is called.
				TwitterShare.sharePending = true;

				twitterShare.share(dealShareDescString, AppUtils.getLocalizedString(context, R.string.DEAL_SHARED_VIA_TWITTER_STRING));

			} else {
				AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.INTERNET_NOT_FOUND_MSG));
			}

		} else {

			AppUtils.showMessage(context, AppUtils.getLocalizedString(context, R.string.LOGIN_SHARE_TWITTER_STRING));
		}
	}

}

package com.tcc.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.tmw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Application dell'app: tiene lo stato della fatturazione (abbonamenti premium), la configurazione
 * dei banner e lo stato del consenso CMP.
 */
public class TCCApplication extends Application
{
	// Abbonamenti in vendita (R.array.premium_skus), caricati alla prima connessione
	public static List<String> subscriptionSkus = new ArrayList<String>();

	public Purchase activePurchase;
	public String activeProductId;
	public Map<String, ProductDetails> productDetails = new HashMap<String, ProductDetails>();
	public BillingClient billingClient;
	public Handler billingHandler;
	public Runnable billingRetryRunnable;

	public boolean isCMPChecked = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Toglie dalle preferenze i tornei delle stagioni passate quando cambia versione
		Util.checkTournaments(this);
		// Collega la fatturazione: prodotti in vendita e abbonamento attivo
		this.connectBilling();
	}

	// Salva lo stato premium e l'ora del controllo: le schermate premium ascoltano le due preferenze
	public static void updatePurchaseState(TCCApplication application, boolean isActive)
	{
		Util.isPremium(application, isActive);
		Util.lastPremiumCheck(application, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ITALY).format(new Date()));
	}

	// Conferma a Play un acquisto nuovo; AcknowledgePurchaseListener lo rende attivo
	public static void acknowledgePurchase(TCCApplication application, Purchase purchase)
	{
		AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		application.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseListener(application, purchase));
	}

	// Connette il client di fatturazione; BillingStateListener chiede i prodotti e riprova se cade
	public void connectBilling()
	{
		if(subscriptionSkus.isEmpty()) subscriptionSkus.addAll(Arrays.asList(this.getResources().getStringArray(R.array.premium_skus)));
		if(this.billingHandler == null)
		{
			this.billingHandler = new Handler(Looper.getMainLooper());
			this.billingRetryRunnable = new BillingProductsRunnable(this);
		}
		if(this.billingClient == null)
			this.billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdateListener(this)).enablePendingPurchases().build();
		this.billingClient.startConnection(new BillingStateListener(this));
	}

	// Chiede a Play gli abbonamenti posseduti; BillingQueryListener aggiorna lo stato premium
	public void requestPurchase()
	{
		QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
		this.billingClient.queryPurchasesAsync(params, new BillingQueryListener(this));
	}

	public String getActiveSKU()
	{
		return this.activeProductId;
	}

	public Map<String, ProductDetails> getAvailableProducts()
	{
		return this.productDetails;
	}

	public Purchase getPurchase()
	{
		return this.activePurchase;
	}

	public BillingClient getBillingClient()
	{
		return this.billingClient;
	}

	public TCCBanner banner;

	/**
	 * La configurazione dei banner (res/raw/banner.json), letta alla prima richiesta; prende come
	 * contesto l'Activity che la chiede. Null se il file non si legge.
	 */
	public TCCBanner getBanner(Activity activity)
	{
		if(this.banner == null)
		{
			try
			{
				this.banner = new TCCBanner(this, this.getResources().openRawResource(R.raw.banner));
			}
			catch(Exception e)
			{
				android.util.Log.w("TCCADS", "Configurazione banner non valida: " + e.getMessage());
			}
		}
		if(this.banner != null && activity != null) this.banner.setContext(activity);
		return this.banner;
	}

	public void setIsCMPChecked(boolean isCMPChecked)
	{
		this.isCMPChecked = isCMPChecked;
	}
}

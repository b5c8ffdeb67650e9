/*
 * Consent listener that has its owning MerchantConsentView open the URL of type
 * UrlType.ConsentMerchantUrl.
 */
package payment.display;

import app.payment.core.flow.UrlType;

public final class MerchantConsentOpener
  implements ConsentListener
{
  public MerchantConsentView owner;
  
  public MerchantConsentOpener(MerchantConsentView paramMerchantConsentView)
  {
    this.owner = paramMerchantConsentView;
  }
  
  @Override
  public final void openConsentUrl()
  {
    MerchantConsentView.openUrl(this.owner, UrlType.ConsentMerchantUrl);
  }
}

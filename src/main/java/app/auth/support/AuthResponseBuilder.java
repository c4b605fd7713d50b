/*
 * Builder on RequestBuilderBase; each of its two constructors hands the result of p0_2.t() to the
 * base class as the value it starts from.
 */
package app.auth.support;

import com.google.android.gms.internal.firebase_auth_api.p0_2;

import response.ResponseMarker;

// Super: RequestBuilderBase
public final class AuthResponseBuilder extends RequestBuilderBase<p0_2, AuthResponseBuilder>
{
  public AuthResponseBuilder()
  {
    super(p0_2.t());
  }

  public AuthResponseBuilder(ResponseMarker call)
  {
    super(p0_2.t());
  }
}

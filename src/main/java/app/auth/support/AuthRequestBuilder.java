/*
 * Builder on RequestBuilderBase; each of its two constructors passes the result of o_2.t() to the
 * base class as the starting value.
 */
package app.auth.support;

import com.google.android.gms.internal.firebase_auth_api.o_2;

import request.RequestMarker;

// Super: RequestBuilderBase
public final class AuthRequestBuilder extends RequestBuilderBase<o_2, AuthRequestBuilder>
{
  public AuthRequestBuilder()
  {
    super(o_2.t());
  }

  public AuthRequestBuilder(RequestMarker call)
  {
    super(o_2.t());
  }
}

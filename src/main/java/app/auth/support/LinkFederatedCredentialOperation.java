/*
 * Operation named linkFederatedCredential. The constructor turns the AuthCredential into a zzxq
 * request through Checks.toRequest. createApiCall wraps the operation in an OperationRemoteCall
 * with code 6 and builds an ApiCall from it. doExecute builds a zzx user from app and accountInfo
 * and passes it with tokenResponse to the callback. It then sets completed and completes
 * resultSink with a zzr holding that user.
 */
package app.auth.support;

import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import api.ApiCall;
import callback.OperationCallback;
import util.Checks;

// Super: OperationBase
public final class LinkFederatedCredentialOperation extends OperationBase<Object, OperationCallback>
{
  public final zzxq credential;

  @Override
  public final void doExecute()
  {
    zzx user = AuthUsers.createUser(app, accountInfo);
    callback.update(tokenResponse, user);
    zzr authResult = new zzr(user);
    completed = true;
    resultSink.complete(authResult, null);
  }

  @Override
  public final String getOperationName()
  {
    return "linkFederatedCredential";
  }

  public LinkFederatedCredentialOperation(AuthCredential authCredential)
  {
    super(2);
    credential = Checks.toRequest(authCredential, null);
  }

  @Override
  public final ApiCall<AuthClient, Object> createApiCall()
  {
    ApiCall.Builder builder = ApiCall.builder();
    OperationRemoteCall remoteCall = new OperationRemoteCall(this, 6);
    builder.remoteCall = remoteCall;
    return builder.build();
  }
}

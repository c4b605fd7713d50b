/*
 * Multipart upload of one file with a "type" field, in an authorized form and a guest form.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.dornevia.mod.network.response.upload.UploadResponse;

import retrofit2.Call;

public interface ApiUpload {
    /**
     * The caller passes the Authorization header on each request, and singleGuest sends none. The
     * file part carries its own name, because Retrofit forbids a name in the annotation of a
     * MultipartBody.Part.
     */
    @Multipart
    @POST(ENDPOINT.UPLOAD_SINGLE)
    Call<UploadResponse> single(
            @Header("Authorization") String authorization,
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file
    );

    @Multipart
    @POST(ENDPOINT.UPLOAD_SINGLE_GUEST)
    Call<UploadResponse> singleGuest(
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file
    );
}

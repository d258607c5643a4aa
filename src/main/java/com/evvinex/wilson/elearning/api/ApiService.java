/*
 * Declares the app's REST calls as a Retrofit interface: each method maps to one relative path on
 * the server, and Retrofit turns the arguments into path segments, headers and a form, multipart
 * or raw body. Calls return Call objects that do nothing until executed or enqueued. When the
 * interface comes from one of RetrofitClients' Retrofit instances, typed replies are parsed by its
 * lenient Gson, and ResponseBody replies are left unparsed. Every call except authenticate and
 * forgetPassword carries the MYAPP-TOKEN header, and every call except authenticate carries the mo
 * header.
 */
package com.evvinex.wilson.elearning.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import com.evvinex.wilson.elearning.Models.AddMyTeamDTO;
import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.LoginDTO;
import com.evvinex.wilson.elearning.Models.MyTeamGetDTO;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;

/**
 * Retrofit leaves out a header or form field whose argument is null. A null path argument makes
 * building the request throw, so every {input} value must be set. Path values are URL-encoded, so
 * a slash inside one becomes %2F rather than a new segment.
 */
public interface ApiService {

    /**
     * The four values go out as a form body, and the method takes no header arguments at all.
     */
    @FormUrlEncoded
    @POST("public/authmobile/authenticate")
    Call<LoginDTO> authenticate(@Field("email") String email,
                                 @Field("password") String password,
                                 @Field("deviceTocken") String deviceToken,
                                 @Field("deviceType") String deviceType);


    /**
     * When a Content-Type argument is non-null, Retrofit uses it as the media type of the whole
     * body in place of the form encoding's own. The value passed must therefore suit the
     * form-encoded body that is actually sent.
     */
    @FormUrlEncoded
    @PUT("public/users/update/{input}")
    Call<ProfileDataDTO> updateProfile(@Path("input") String input,
                                        @Header("MYAPP-TOKEN") String myapp,
                                        @Header("Content-Type") String contentType,
                                        @Header("mo") String mo,
                                        @Field("firstName") String firstName,
                                        @Field("lastName") String lastName,
                                        @Field("mobileNumber") String mobileNumber,
                                        @Field("nickName") String nickName,
                                        @Field("address") String address,
                                        @Field("email") String email);

    /**
     * Only the two password fields are sent, yet the reply is parsed into the same ProfileDataDTO
     * type as updateProfile.
     */
    @FormUrlEncoded
    @PUT("public/users/updatepassword/{input}")
    Call<ProfileDataDTO> updatePassword(@Path("input") String input,
                                         @Header("MYAPP-TOKEN") String myapp,
                                         @Header("Content-Type") String contentType,
                                         @Header("mo") String mo,
                                         @Field("oldPassword") String oldPassword,
                                         @Field("password") String password);

    /**
     * The raw ResponseBody has to be closed by the caller after reading, or OkHttp does not
     * release the connection.
     */
    @PUT("public/auth/forgetpassword")
    @FormUrlEncoded
    Call<ResponseBody> forgetPassword(@Header("Content-Type") String contentType,
                             @Header("mo") String mo,
                             @Field("email") String email);

    /**
     * The part has no name in the annotation, so the MultipartBody.Part must carry its own
     * form-data name and file body, for example one made with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("public/users/uploadprofile/{input}")
    Call<ResponseBody> uploadProfilePicture(@Path("input") String input,
                                   @Header("MYAPP-TOKEN") String myapp,
                                   @Header("mo") String mo,
                                   @Part MultipartBody.Part file);

    /**
     * A GET has no body, so the Content-Type argument travels only as a plain header. The two -1
     * segments are fixed, and only the last segment varies.
     */
    @GET("public/team/list/-1/-1/{input}")
    Call<MyTeamGetDTO> listTeams(@Path("input") String input,
                                  @Header("MYAPP-TOKEN") String myapp,
                                  @Header("Content-Type") String content_type,
                                  @Header("mo") String mo);


    @FormUrlEncoded
    @PUT("public/team/update/{input}")
    Call<AddMyTeamDTO> updateTeam(@Path("input") String input,
                                   @Header("MYAPP-TOKEN") String myapp,
                                   @Header("Content-Type") String content_type,
                                   @Header("mo") String mo,
                                   @Field("firstName") String firstName, @Field("lastName") String lastName,
                                   @Field("userID") String userID);

    /**
     * Same three fields as updateTeam, sent with POST to a fixed path without an {input} segment.
     */
    @FormUrlEncoded
    @POST("public/team/insert")
    Call<AddMyTeamDTO> insertTeam(@Header("MYAPP-TOKEN") String myapp,
                                   @Header("Content-Type") String content_type,
                                   @Header("mo") String mo,
                                   @Field("firstName") String firstName, @Field("lastName") String lastName,
                                   @Field("userID") String userID);

    /**
     * DELETE sends no body, so the only data is the {input} segment and the headers.
     */
    @DELETE("public/team/delete/{input}")
    Call<AddMyTeamDTO> deleteTeam(@Path("input") String input,
                                   @Header("MYAPP-TOKEN") String myapp,
                                   @Header("Content-Type") String content_type,
                                   @Header("mo") String mo);

    /**
     * The int arguments are sent as decimal text. A primitive int can't be null, so those fields
     * are always present, while a null creationDate or userID is dropped.
     */
    @FormUrlEncoded
    @POST("public/userfirstresponse/insert")
    Call<UserFirstSuccessResponseDTO> insertUserFirstResponse(@Header("MYAPP-TOKEN") String myapp,
                                                               @Header("Content-Type") String content_type,
                                                               @Header("mo") String mo,
                                                               @Field("creationDate") String creationDate,
                                                               @Field("userID") String userID,
                                                               @Field("questionID") int questionID,
                                                               @Field("userchoice_data") int userchoiceData,
                                                               @Field("userchoice_points") int userchoicePoints,
                                                               @Field("currentModuleID") int currentModuleID,
                                                               @Field("currentSectionID") int currentSectionID);


    @FormUrlEncoded
    @POST("public/teamplanner/insert")
    Call<InsertTeamDTO> insertTeamPlanner(@Header("MYAPP-TOKEN") String myapp,
                                           @Header("Content-Type") String content_type,
                                           @Header("mo") String mo,
                                           @Field("plannerName") String plannerName,
                                           @Field("userID") String userID,
                                           @Field("moduleID") int moduleID,
                                           @Field("memberID") String memberID,
                                           @Field("plannerStatus") String plannerStatus);

    /**
     * Here moduleID and is_completed are strings, unlike the int moduleID of insertTeamPlanner, so
     * callers pass their text form.
     */
    @FormUrlEncoded
    @POST("public/userfirstresponse/insertmodulestatus")
    Call<ProfileDataDTO> insertModuleStatus(@Header("MYAPP-TOKEN") String myapp,
                                             @Header("Content-Type") String content_type,
                                             @Header("mo") String mo,
                                             @Field("userID") String userID,
                                             @Field("moduleID") String moduleID,
                                             @Field("is_completed") String is_completed);


    /**
     * The RequestBody is sent as given, not through Gson, so the caller builds the JSON array
     * text. Because a body is present, a non-null content_type replaces the body's own media type.
     */
    @POST("public/userfirstresponse/insertarray")
    Call<UserFirstSuccessResponseDTO> insertUserFirstResponseArray(@Header("MYAPP-TOKEN") String myapp,
                                                                    @Header("Content-Type") String content_type,
                                                                    @Header("mo") String mo,
                                                                    @Body RequestBody jsonArray);

    /**
     * Same raw-body handling as insertUserFirstResponseArray, but sent with PUT.
     */
    @PUT("public/teamplanner/updatearray")
    Call<UserFirstSuccessResponseDTO> updateTeamPlannerArray(@Header("MYAPP-TOKEN") String myapp,
                                                              @Header("Content-Type") String content_type,
                                                              @Header("mo") String mo,
                                                              @Body RequestBody jsonArray);

}

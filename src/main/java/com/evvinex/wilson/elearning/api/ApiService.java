package com.evvinex.wilson.elearning.api;

import a.ab;
import a.ad;
import a.w;

import c.b.c_2;
import c.b.e;
import c.b.f;
import c.b.i;
import c.b.l;
import c.b.o;
import c.b.p;
import c.b.q;
import c.b.s;

import com.evvinex.wilson.elearning.Models.AddMyTeamDTO;
import com.evvinex.wilson.elearning.Models.InsertTeamDTO;
import com.evvinex.wilson.elearning.Models.LoginDTO;
import com.evvinex.wilson.elearning.Models.MyTeamGetDTO;
import com.evvinex.wilson.elearning.Models.ProfileDataDTO;
import com.evvinex.wilson.elearning.Models.UserFirstSuccessResponseDTO;

public interface ApiService {

    @e
    @o(a = "public/authmobile/authenticate")
    c.b_2<LoginDTO> authenticate(@c_2(a = "email") String email,
                                 @c_2(a = "password") String password,
                                 @c_2(a = "deviceTocken") String deviceToken,
                                 @c_2(a = "deviceType") String deviceType);


    @e
    @p(a = "public/users/update/{input}")
    c.b_2<ProfileDataDTO> updateProfile(@s(a = "input") String input,
                                        @i(a = "MYAPP-TOKEN") String myapp,
                                        @i(a = "Content-Type") String contentType,
                                        @i(a = "mo") String mo,
                                        @c_2(a = "firstName") String firstName,
                                        @c_2(a = "lastName") String lastName,
                                        @c_2(a = "mobileNumber") String mobileNumber,
                                        @c_2(a = "nickName") String nickName,
                                        @c_2(a = "address") String address,
                                        @c_2(a = "email") String email);

    @e
    @p(a = "public/users/updatepassword/{input}")
    c.b_2<ProfileDataDTO> updatePassword(@s(a = "input") String input,
                                         @i(a = "MYAPP-TOKEN") String myapp,
                                         @i(a = "Content-Type") String contentType,
                                         @i(a = "mo") String mo,
                                         @c_2(a = "oldPassword") String oldPassword,
                                         @c_2(a = "password") String password);

    @p(a = "public/auth/forgetpassword")
    @e
    c.b_2<ad> forgetPassword(@i(a = "Content-Type") String contentType,
                             @i(a = "mo") String mo,
                             @c_2(a = "email") String email);

    @l
    @o(a = "public/users/uploadprofile/{input}")
    c.b_2<ad> uploadProfilePicture(@s(a = "input") String input,
                                   @i(a = "MYAPP-TOKEN") String myapp,
                                   @i(a = "mo") String mo,
                                   @q w.b_2 file);

    @f(a = "public/team/list/-1/-1/{input}")
    c.b_2<MyTeamGetDTO> listTeams(@s(a = "input") String input,
                                  @i(a = "MYAPP-TOKEN") String myapp,
                                  @i(a = "Content-Type") String content_type,
                                  @i(a = "mo") String mo);


    @e
    @p(a = "public/team/update/{input}")
    c.b_2<AddMyTeamDTO> updateTeam(@s(a = "input") String input,
                                   @i(a = "MYAPP-TOKEN") String myapp,
                                   @i(a = "Content-Type") String content_type,
                                   @i(a = "mo") String mo,
                                   @c_2(a = "firstName") String firstName, @c_2(a = "lastName") String lastName,
                                   @c_2(a = "userID") String userID);

    @e
    @o(a = "public/team/insert")
    c.b_2<AddMyTeamDTO> insertTeam(@i(a = "MYAPP-TOKEN") String myapp,
                                   @i(a = "Content-Type") String content_type,
                                   @i(a = "mo") String mo,
                                   @c_2(a = "firstName") String firstName, @c_2(a = "lastName") String lastName,
                                   @c_2(a = "userID") String userID);

    @c.b.b_2(a = "public/team/delete/{input}")
    c.b_2<AddMyTeamDTO> deleteTeam(@s(a = "input") String input,
                                   @i(a = "MYAPP-TOKEN") String myapp,
                                   @i(a = "Content-Type") String content_type,
                                   @i(a = "mo") String mo);

    @e
    @o(a = "public/userfirstresponse/insert")
    c.b_2<UserFirstSuccessResponseDTO> insertUserFirstResponse(@i(a = "MYAPP-TOKEN") String myapp,
                                                               @i(a = "Content-Type") String content_type,
                                                               @i(a = "mo") String mo,
                                                               @c_2(a = "creationDate") String creationDate,
                                                               @c_2(a = "userID") String userID,
                                                               @c_2(a = "questionID") int questionID,
                                                               @c_2(a = "userchoice_data") int userchoiceData,
                                                               @c_2(a = "userchoice_points") int userchoicePoints,
                                                               @c_2(a = "currentModuleID") int currentModuleID,
                                                               @c_2(a = "currentSectionID") int currentSectionID);


    @e
    @o(a = "public/teamplanner/insert")
    c.b_2<InsertTeamDTO> insertTeamPlanner(@i(a = "MYAPP-TOKEN") String myapp,
                                           @i(a = "Content-Type") String content_type,
                                           @i(a = "mo") String mo,
                                           @c_2(a = "plannerName") String plannerName,
                                           @c_2(a = "userID") String userID,
                                           @c_2(a = "moduleID") int moduleID,
                                           @c_2(a = "memberID") String memberID,
                                           @c_2(a = "plannerStatus") String plannerStatus);

    @e
    @o(a = "public/userfirstresponse/insertmodulestatus")
    c.b_2<ProfileDataDTO> insertModuleStatus(@i(a = "MYAPP-TOKEN") String myapp,
                                             @i(a = "Content-Type") String content_type,
                                             @i(a = "mo") String mo,
                                             @c_2(a = "userID") String userID,
                                             @c_2(a = "moduleID") String moduleID,
                                             @c_2(a = "is_completed") String is_completed);


    @o(a = "public/userfirstresponse/insertarray")
    c.b_2<UserFirstSuccessResponseDTO> insertUserFirstResponseArray(@i(a = "MYAPP-TOKEN") String myapp,
                                                                    @i(a = "Content-Type") String content_type,
                                                                    @i(a = "mo") String mo,
                                                                    @c.b.a_2 ab jsonArray);

    @p(a = "public/teamplanner/updatearray")
    c.b_2<UserFirstSuccessResponseDTO> updateTeamPlannerArray(@i(a = "MYAPP-TOKEN") String myapp,
                                                              @i(a = "Content-Type") String content_type,
                                                              @i(a = "mo") String mo,
                                                              @c.b.a_2 ab jsonArray);

}

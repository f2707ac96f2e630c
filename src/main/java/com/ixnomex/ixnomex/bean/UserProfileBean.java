package com.ixnomex.ixnomex.bean;

import com.ixnomex.user.UserBean;

/**
 * data of my/profile: the user's telphone and endtime.
 */
public class UserProfileBean extends UserBean {
}

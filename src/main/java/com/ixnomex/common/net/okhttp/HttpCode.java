package com.ixnomex.common.net.okhttp;

/**
 * http status code
 */
public interface HttpCode {

    /**
     * 返回状态码 UNAUTHORIZED：未提供身份验证凭据
     */
    int UNAUTHORIZED = 401;

    /**
     * 返回状态码 FORBIDDEN：请求了授权，但拒绝
     */
    int FORBIDDEN = 403;

    /**
     * 返回状态码 NOT_FOUND：请求的资源不存在
     */
    int NOT_FOUND = 404;

    /**
     * 返回状态码 REQUEST_TIMEOUT：请求超时
     */
    int REQUEST_TIMEOUT = 408;

    /**
     * 返回状态码 INTERNAL_SERVER_ERROR：服务器内部错误
     */
    int INTERNAL_SERVER_ERROR = 500;

    /**
     * 返回状态码 BAD_GATEWAY：错误的网关
     */
    int BAD_GATEWAY = 502;

    /**
     * 返回状态码 SERVICE_UNAVAILABLE：当前没有可以处理请求的服务器
     */
    int SERVICE_UNAVAILABLE = 503;

    /**
     * 返回状态码 GATEWAY_TIMEOUT：网关超时
     */
    int GATEWAY_TIMEOUT = 504;

}

package com.weldemex.zhixiang.server;

/**
 * A refused request. The server answers it with the HTTP status and the app's ErrorResult shape:
 * {"error":{"code":4040101,"message":"...","traceId":"..."}}.
 */
public class ApiError extends RuntimeException {
    public final int status;
    public final int code;

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, 4040001, what + " 不存在");
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, 4000001, message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, 4040101, "用户未登录或令牌已失效");
    }

    public static ApiError forbidden(String message) {
        return new ApiError(403, 4030001, message);
    }
}

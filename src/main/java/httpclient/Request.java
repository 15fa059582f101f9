package httpclient;

import java.net.URL;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

public final class Request {
    final HttpUrl url;
    final String method;
    final Headers headers;
    @Nullable
    final RequestBody body;
    final Object tag;
    private volatile CacheControl cacheControl;

    Request(Request.Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headersBuilder.build();
        this.body = builder.body;
        this.tag = builder.tag != null?builder.tag:this;
    }

    public HttpUrl url() {
        return this.url;
    }

    public String method() {
        return this.method;
    }

    public Headers headers() {
        return this.headers;
    }

    @Nullable
    public String header(String name) {
        return this.headers.get(name);
    }

    public List<String> headers(String name) {
        return this.headers.values(name);
    }

    @Nullable
    public RequestBody body() {
        return this.body;
    }

    public Object tag() {
        return this.tag;
    }

    public Request.Builder newBuilder() {
        return new Builder(this);
    }

    public CacheControl cacheControl() {
        CacheControl result = this.cacheControl;
        return result != null?result:(this.cacheControl = CacheControl.parse(this.headers));
    }

    public boolean isHttps() {
        return this.url.isHttps();
    }

    @Override
    public String toString() {
        return strings.StringDecoder.decode(new byte[]{}, "") + this.method + strings.StringDecoder.decode(new byte[]{}, "") + this.url + strings.StringDecoder.decode(new byte[]{}, "") + (this.tag != this?this.tag:null) + '}';
    }
    public static class Builder {
        HttpUrl url;
        String method;
        Headers.Builder headersBuilder;
        RequestBody body;
        Object tag;

        public Builder() {
            this.method = strings.StringDecoder.decode(new byte[]{}, "");
            this.headersBuilder = new Headers.Builder();
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.body = request.body;
            this.tag = request.tag;
            this.headersBuilder = request.headers.newBuilder();
        }

        public Builder url(HttpUrl url) {
            if(url == null) {
                throw new NullPointerException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                this.url = url;
                return this;
            }
        }

        public Builder url(String url) {
            if(url == null) {
                throw new NullPointerException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                if(url.regionMatches(true, 0, strings.StringDecoder.decode(new byte[]{}, ""), 0, 3)) {
                    url = strings.StringDecoder.decode(new byte[]{}, "") + url.substring(3);
                } else if(url.regionMatches(true, 0, strings.StringDecoder.decode(new byte[]{}, ""), 0, 4)) {
                    url = strings.StringDecoder.decode(new byte[]{}, "") + url.substring(4);
                }

                HttpUrl parsed = HttpUrl.parse(url);
                if(parsed == null) {
                    throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + url);
                } else {
                    return this.url(parsed);
                }
            }
        }

        public Builder url(URL url) {
            if(url == null) {
                throw new NullPointerException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                HttpUrl parsed = HttpUrl.get(url);
                if(parsed == null) {
                    throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + url);
                } else {
                    return this.url(parsed);
                }
            }
        }

        public Builder header(String name, String value) {
            this.headersBuilder.set(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            this.headersBuilder.add(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            this.headersBuilder.removeAll(name);
            return this;
        }

        public Builder headers(Headers headers) {
            this.headersBuilder = headers.newBuilder();
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            String value = cacheControl.toString();
            return value.isEmpty()?this.removeHeader(strings.StringDecoder.decode(new byte[]{}, "")):this.header(strings.StringDecoder.decode(new byte[]{}, ""), value);
        }

        public Builder get() {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), (RequestBody)null);
        }

        public Builder head() {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), (RequestBody)null);
        }

        public Builder post(RequestBody body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder delete(@Nullable RequestBody body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder delete() {
            return this.delete(Util.EMPTY_REQUEST);
        }

        public Builder put(RequestBody body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder patch(RequestBody body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder method(String method, @Nullable RequestBody body) {
            if(method == null) {
                throw new NullPointerException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(method.length() == 0) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(body != null &&!HttpMethod.permitsRequestBody(method)) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + method + strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(body == null && HttpMethod.requiresRequestBody(method)) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + method + strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                this.method = method;
                this.body = body;
                return this;
            }
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Request build() {
            if(this.url == null) {
                throw new IllegalStateException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                return new Request(this);
            }
        }
    }
}

package httpclient;

import java.net.URL;
import java.util.List;

import javax.annotation.Nullable;

public final class Request {
    final HttpAddress url;
    final String method;
    final HeaderSet headers;
    @Nullable
    final RequestPayload body;
    final Object tag;
    private volatile CachePolicy cacheControl;

    Request(Request.Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headersBuilder.build();
        this.body = builder.body;
        this.tag = builder.tag != null?builder.tag:this;
    }

    public HttpAddress url() {
        return this.url;
    }

    public String method() {
        return this.method;
    }

    public HeaderSet headers() {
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
    public RequestPayload body() {
        return this.body;
    }

    public Object tag() {
        return this.tag;
    }

    public Request.Builder newBuilder() {
        return new Builder(this);
    }

    public CachePolicy cacheControl() {
        CachePolicy result = this.cacheControl;
        return result != null?result:(this.cacheControl = CachePolicy.parse(this.headers));
    }

    public boolean isHttps() {
        return this.url.isHttps();
    }

    @Override
    public String toString() {
        return strings.StringDecoder.decode(new byte[]{}, "") + this.method + strings.StringDecoder.decode(new byte[]{}, "") + this.url + strings.StringDecoder.decode(new byte[]{}, "") + (this.tag != this?this.tag:null) + '}';
    }
    public static class Builder {
        HttpAddress url;
        String method;
        HeaderSet.Builder headersBuilder;
        RequestPayload body;
        Object tag;

        public Builder() {
            this.method = strings.StringDecoder.decode(new byte[]{}, "");
            this.headersBuilder = new HeaderSet.Builder();
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.body = request.body;
            this.tag = request.tag;
            this.headersBuilder = request.headers.toBuilder();
        }

        public Builder url(HttpAddress url) {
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

                HttpAddress parsed = HttpAddress.parse(url);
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
                HttpAddress parsed = HttpAddress.fromUrl(url);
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

        public Builder headers(HeaderSet headers) {
            this.headersBuilder = headers.toBuilder();
            return this;
        }

        public Builder cacheControl(CachePolicy cacheControl) {
            String value = cacheControl.toString();
            return value.isEmpty()?this.removeHeader(strings.StringDecoder.decode(new byte[]{}, "")):this.header(strings.StringDecoder.decode(new byte[]{}, ""), value);
        }

        public Builder get() {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), (RequestPayload)null);
        }

        public Builder head() {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), (RequestPayload)null);
        }

        public Builder post(RequestPayload body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder delete(@Nullable RequestPayload body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder delete() {
            return this.delete(httputil.HttpUtils.EMPTY_BODY);
        }

        public Builder put(RequestPayload body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder patch(RequestPayload body) {
            return this.method(strings.StringDecoder.decode(new byte[]{}, ""), body);
        }

        public Builder method(String method, @Nullable RequestPayload body) {
            if(method == null) {
                throw new NullPointerException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(method.length() == 0) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(body != null &&!httpsupport.MethodRules.permitsRequestBody(method)) {
                throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, "") + method + strings.StringDecoder.decode(new byte[]{}, ""));
            } else if(body == null && httpsupport.MethodRules.requiresRequestBody(method)) {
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

package codec;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import errors.CodecException;

/**
 * 编解码器对象
 */
public class Codec {
    private BinaryJsonEncoder encoder;
    private BinaryJsonParser decoder;

    public Codec() {

    }

    public Codec(BinaryJsonEncoder encoder, BinaryJsonParser decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    /**
     * 根据tags和uniSchema初始化编解码器对象
     *
     * @param tlSchema tags描述
     * @param uniSchema 一体化描述
     */
    public void init(JSONObject tlSchema, JSONObject uniSchema) {
        if (encoder == null) {
            encoder = new BinaryJsonEncoder(tlSchema);
        } else {
            encoder.setSchema(tlSchema);
        }
        if (decoder == null) {
            decoder = new BinaryJsonParser(uniSchema);
        } else {
            decoder.setSchema(uniSchema);
        }
    }

    /**
     * 根据结构体类名和JSON串进行编码，返回二进制数组
     *
     * @param entityName 结构体类名
     * @param jsonText JSON字符串
     * @return byte[]
     * @throws CodecException
     * @throws JSONException json格式异常
     */
    public byte[] encode(String entityName, String jsonText)
            throws CodecException, JSONException {
        return encoder.encode(entityName, jsonText);
    }

    /**
     * 根据结构体类名和JSON串进行编码，返回二进制字符串
     *
     * @param entityName 结构体类名
     * @param jsonText JSON字符串
     * @return string
     * @throws CodecException
     * @throws JSONException json格式异常
     */
    public String encodeToString(String entityName, String jsonText)
            throws CodecException, JSONException {
        byte[] result = encoder.encode(entityName, jsonText);
        return new String(result, StandardCharsets.ISO_8859_1);
    }

    /**
     * 根据结构体类名和二进制数据进行解码，返回JSON字符串
     *
     * @param entityName 结构体类名
     * @param data 二进制数据
     * @return json string
     * @throws CodecException entityName为空或data为null
     * @throws JSONException json格式异常
     */
    public String decode(String entityName, byte[] data)
            throws CodecException, JSONException {
        return decoder.parse(entityName, data);
    }

    /**
     * 根据结构体类名和二进制字符串进行解码，返回JSON字符串
     *
     * @param entityName 结构体类名
     * @param text 二进制字符串
     * @return json string
     * @throws CodecException entityName为空
     * @throws JSONException json格式异常
     */
    public String decodeText(String entityName, String text)
            throws CodecException, JSONException {
        return decoder.parse(entityName, text.getBytes(StandardCharsets.ISO_8859_1));
    }
}

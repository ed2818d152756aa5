/*
 * Wraps a hybrid message scheme around key paths held by each instance. A sender makes a key with
 * genSymmetricKey, encrypts text with encodeBySymmetric, encrypts the key with encryptKeyByPublic
 * using publicKey, and signs with encryptThumbprint using privateKey. On receipt, getDataInfo
 * checks the signature against publicKey, recovers the key from the private key store, and
 * decrypts the body. Most helpers treat null or empty input as nothing to do and return an empty
 * string or false. They rewrap failures as a plain Exception that keeps only the cause's message
 * as a suffix, not the cause itself.
 */
package cn.norvolor.secret.util.rsa;

import cn.norvolor.secret.util.base64.Base64Utils;

import java.util.Calendar;

@SuppressWarnings("unused")
public class Citic21Signature {

    /**
    * 构造方法
    * @param servicePublic 服务方公钥证书路径,含证书名
    * @param servicePrivate 服务方私钥证书路径,含证书名
    * @param zhejiangPublic 浙江公钥证书路径,含证书名
    * @param zhejiangPrivate 浙江私钥证书路径,含证书名
    */
    public Citic21Signature(String servicePublic,
    String servicePrivate,String zhejiangPublic,
    String zhejiangPrivate){
        this.servicePublic = servicePublic;
        this.servicePrivate = servicePrivate;
        this.zhejiangPrivate = zhejiangPrivate;
        this.zhejiangPublic = zhejiangPublic;
        // The crypto calls read only privateKey and publicKey, so these two are copied from the
        // zhejiang pair.
        this.privateKey = zhejiangPrivate;
        this.publicKey = zhejiangPublic;
    }
    
    /**
     * 构造方法
     * @param zhejiangPublic 浙江公钥证书路径,含证书名
     * @param zhejiangPrivate 浙江私钥证书路径,含证书名
     */
     public Citic21Signature(String zhejiangPublic,String zhejiangPrivate){
         // This form leaves the four named path fields null and sets only the two paths that the
         // other methods read.
         this.privateKey = zhejiangPrivate;
         this.publicKey = zhejiangPublic;
     }

    // 服务方公钥证书路径,含证书名
    private String servicePublic;

    // 服务方私钥证书路径,含证书名
    private String servicePrivate;

    // 浙江公钥证书路径,含证书名
    private String zhejiangPublic;

    // 浙江私钥证书路径,含证书名
    private String zhejiangPrivate;
    
    //私钥
    private String privateKey;
    
    //公钥
    private String publicKey;

    // 签名所需的密钥对的密钥库密码
    private static final String password = "<keystore-password>";


    // 签名所需的密钥对的密钥库别名
    private static final String alias = "www.drugadmin.com";

    /**
     * 利用私钥加密,暂未实现,总是返回空串。
     * @param str 待加密的数据(字符串)
     * @param kek 指定私钥证书文件名
     * @return
     */
    private String encodeByPrivate(String str,String kek){
        return "";
    }

    /**
     * 利用公钥加密,暂未实现,总是返回空串。
     * @param str 待加密的数据(字符串)
     * @param kek 指定公钥证书文件名
     * @return
     */
    private String encodeByPublic(String str,String kek){
        return "";
    }

    /**
     * 对称密钥处理,str 为需要加密的内容，返回Base64编码的加密结果。
     * @param str 待加密的数据(字符串)
     * @param skek 对称加密密钥
     * @return
     */
    public String encodeBySymmetric(String str,String skek) throws Exception{
        String str_return = "";
        // A null or empty text or key skips encryption and returns "". str.getBytes() uses the
        // platform default charset, so the bytes for non-ASCII text depend on the JVM.
        if(null != str && !"".equals(str) && null != skek && !"".equals(skek)){
            try{
                // 对字符串进行对称加密
                str_return = Base64Utils.encode(DESUtils.encrypt(str.getBytes(), skek));
            }catch(Exception e){
                throw new Exception("根据对称密钥加密发生异常!" + e.getMessage());
            }
        }
        return str_return;
    }

    /**
     * 利用私钥解密,暂未实现,总是返回空串。
     * @param str 待解密的数据(字符串)
     * @param skey 指定私钥证书文件名
     * @return
     */
    private String decodeByPrivate(String str,String skey){
        return "";
    }

    /**
     * 利用公钥解密,暂未实现,总是返回空串。
     * @param str 待解密的数据(字符串)
     * @param kek 指定公钥证书文件名
     * @return
     */
    private String decodeByPublic(String str,String kek){
        return "";
    }

    /**
     * str 为Base64编码的待解密内容,返回用对称密钥解密后的内容
     * @param str 待解密的数据(字符串)
     * @param skek 对称加密密钥
     * @return
     */
    private String decodeBySymmetric(String str,String skek) throws Exception{
        String str_return = "";
        if(null != str && !"".equals(str) && null != skek && !"".equals(skek)){
            try{
                // Undoes encodeBySymmetric's steps in reverse order: the Base64 text is decoded to
                // bytes, decrypted with the key, and turned back into a string with the platform
                // default charset.
                str_return = new String(DESUtils.decrypt(Base64Utils.decode(str), skek));
            }catch(Exception e){
                throw new Exception("根据对称密钥解密发生异常!" + e.getMessage());
            }
        }
        return str_return;
    }

    /**
     * 密钥处理(加密)，利用指定公钥(浙江公钥)加密对称密钥，返回加密结果。
     * @param str 待加密的数据(字符串)
     * @return
     */
    public String encryptKeyByPublic(String str) throws Exception{
        String str_return = "";
        if(null != str && !"".equals(str)){
            try{
                // The key text is encrypted with the certificate at publicKey, and the bytes are
                // Base64-encoded so the result can travel as text.
                str_return = Base64Utils.encode(CertificateUtils.encryptByPublicKey(str.getBytes(), publicKey));
            }catch(Exception e){
                throw new Exception("用对方公钥加密对称密钥发生异常!" + e.getMessage());
            }
        }
        return str_return;
    }

    /**
     * 密钥处理(解密)，利用私钥解密对称密钥，返回解密结果。
     * @param str 需要解密的密钥字符串
     * @return
     */
    private String decryptKeyByPrivate(String str) throws Exception{
        String str_return = "";
        if(null != str && !"".equals(str)){
            try{
                // Decrypts with the private key stored under alias in the key store at privateKey,
                // opened with password. The stack trace is printed before the exception is
                // rewrapped.
                str_return = new String(CertificateUtils.decryptByPrivateKey(
                    Base64Utils.decode(str), privateKey, alias, password));
            }catch(Exception e){
                e.printStackTrace();
                throw new Exception("用自己的私钥解密对称密钥发生异常!" + e.getMessage());
            }
        }
        return str_return;
    }

    /**
     * 生成对称密钥
     * @param params 生成密钥使用的参数,与当前时间一起作为种子
     * @return
     */
    public String genSymmetricKey(String... params) throws Exception{
        String str_return = "";
        StringBuffer str = new StringBuffer();
        // 1.当前时间的毫秒数
        str.append(Calendar.getInstance().getTimeInMillis() + "");                
        // 2.线程或者其他参数
        if (null != params && params.length > 0){
            for (int i = 0;i<params.length;i++){
                str.append(params[i]).append("$");
            }
        }
        // Two calls in the same millisecond with equal params produce the same seed string.
        try{
            // 3.生成密钥
            str_return = DESUtils.getSecretKey(str.toString());
        }catch(Exception e){
            throw new Exception("生成对称密钥发生异常!" + e.getMessage());
        }
        return str_return;
    }

    /**
     * 生成报文指纹,暂未实现,总是返回空串。
     * @param str 源报文
     * @return
     */
    private String genThumbprint(String str){
        return "";
    }

    /**
     * 用私钥对报文签名,返回Base64编码的指纹签名.
     * @param str 源报文
     * @return
     */
    public String encryptThumbprint(String str) throws Exception{
        String str_return = "";
        if(null != str && !"".equals(str)){
            try{
                // The signature is made over the platform-charset bytes of str with the key store
                // entry, and it comes back already as Base64 text.
                str_return = CertificateUtils.signToBase64(str.getBytes(), privateKey, alias, password);
            }catch(Exception e){
                throw new Exception("获取指定内容的加密指纹签名发生异常!" + e.getMessage());
            }
        }
        return str_return;
    }

    /**
     * 校验收到的数据指纹签名
     * @param str 源报文
     * @param thumbprint 加密后的签名值
     * @return
     */
    private Boolean verificThumbprint(String str,String thumbprint) throws Exception{
        Boolean rest = Boolean.FALSE;
        if(null != str && !"".equals(str)){
            try{
                // A null or empty str yields false without any check, and thumbprint is passed to
                // verifySign as given.
                rest = CertificateUtils.verifySign(str.getBytes(), thumbprint, publicKey);
            }catch(Exception e){
                throw new Exception("校验指纹签名发生异常!" + e.getMessage());
            }
        }
        return rest;
    }

    /**
     * 得到真实的数据信息.
     * @param str_data_info_body 经过Base64编码的xml签名文档,即文档加密内容 
     * @param sign_thumbprint 经过Base64编码的签名数据
     * @param str_encrypt_key 经过加密的对称密钥(加密后密钥是经过Base64编码的)
     * @return
     */
    public String getDataInfo(String str_data_info_body,String sign_thumbprint,String str_encrypt_key) throws Exception{
        String rest = null;
        try{
            // The signature is checked over the body as received, which is still encrypted. It
            // must therefore have been made over that same Base64 text, as main does with data in
            // step 4.
            if(this.verificThumbprint(str_data_info_body, sign_thumbprint)){
                // 验证签名后的处理
                if(null != str_encrypt_key && !"".equals(str_encrypt_key)){
                    // 用私钥把对称密钥解密出来
                    String skey = this.decryptKeyByPrivate(str_encrypt_key);
                    // 利用对称密钥把原文解密出来
                    rest = this.decodeBySymmetric(str_data_info_body, skey);
                }else{
                    // With no encrypted key, the body is treated as plaintext and returned
                    // unchanged once the signature checks out.
                    rest = str_data_info_body;
                }

            }else{
                // A failed signature check gives an empty string, not an exception.
                rest = "";
            }
        }catch(Exception e){
            // Failures from the verify, key and decrypt steps are all rewrapped here, so their
            // messages carry both this prefix and the inner one.
            throw new Exception("发生异常!" + e.getMessage());
        }
        return rest;
    }

    /**
     * 修改'转发器'的公钥地址,当前公钥地址不含".cer"时把path追加到其后.
     * @param path 路径,包含文件名
     */
    public void setPublicKey(String path){
        // indexOf > 0 requires ".cer" after the first character. For example, "keys/" plus path
        // "a.cer" becomes "keys/a.cer", while a value starting with ".cer" still gets path
        // appended. A null publicKey makes indexOf throw NullPointerException.
        if(this.publicKey.indexOf(".cer") > 0){
        }else{
            this.publicKey = this.publicKey + path;
        }
    }

    /**
     * 测试方法
     */
    public static void main(String args[]) throws Exception{
        String str = "<QuerydrugPiatsFlowRequest><piatsCode>83002040002872206327</piatsCode></QuerydrugPiatsFlowRequest>";
        // Runs a send-and-receive round trip with the factory's instance and prints each
        // intermediate value.
        Citic21Signature strUtil = Citic21SignatureFactory.getSignature();

        //步骤1：对称密钥
        String skey = "<symmetric-key>";
        System.out.println("生成的对称密钥是:" + skey);

        //步骤2：用对方公钥加密对称密钥
        String str_pubkey_to_encrypt = strUtil.encryptKeyByPublic(skey);
        System.out.println("用对方公钥加密后的对称密钥:" + str_pubkey_to_encrypt);

        //步骤3：对称密钥把原文加密
        String data = strUtil.encodeBySymmetric(str, skey);
        System.out.println("对称密钥把原文加密:" + data);

        //步骤4：根据加密后的原文生成指纹签名
        String thumbprint = strUtil.encryptThumbprint(data);
        System.out.println("加密后的原文生成的指纹签名:" + thumbprint);

        //步骤4-01：根据未加密的原文生成指纹签名
        String thumbprintSource = strUtil.encryptThumbprint(str);
        System.out.println("未加密的原文生成的指纹签名:" + thumbprintSource);


        //步骤5(收到数据进行必要的校验后,可以做后续的业务处理)：.校验收到的数据指纹签名

        // 下面为模拟收到返回的数据
        str_pubkey_to_encrypt = "";
        String thumbprintZJ = "peZ4E+0aEEMkY3WY792NJSqe5zqxlrm5MUh8sYH112CElBhIzPDv+jyWtGTP3LyLrlx3eNisr1EG7xQLNC8rGatPrIgamTNXRcZdMtLbVBLuZrKc/uvq3lpkEoM99+ducqW8PYL/GjNO3pdBh/zem0EgzHKy52ZftfA4QzDowfQ=";
        // 模拟返回的validationResultInfo
        String validationResultInfo = "<ValidationResult><validationResultCode>0</validationResultCode><errCode/><errMsg/></ValidationResult>";

        // The first check verifies the step 4-01 signature over the unencrypted text. The second
        // checks a fixed received signature over the sample result.
        boolean boo1 = strUtil.verificThumbprint(str, thumbprintSource);
        System.out.println("校验未加密后的指纹签名是否一致: " + boo1);
        boolean boo = strUtil.verificThumbprint(validationResultInfo, thumbprintZJ);
        System.out.println("校验加密后的指纹签名是否一致: " + boo);

        if(boo){
            //步骤6：解密
            // 6.1 接收过来的经过加密的对称密钥，用私钥把对称密钥解密出来
            String key = strUtil.decryptKeyByPrivate(str_pubkey_to_encrypt);
            System.out.println("用自己的私钥解密出来的对称密钥:" + key);
            // 6.2 把原文解密出来
            String validationResultInfo_org = strUtil.decodeBySymmetric(validationResultInfo, key);
            System.out.println("用对称密钥解密后的内容:" + validationResultInfo_org);
        }
        // getDataInfo repeats steps 5 and 6 in a single call.
        String sign1 = strUtil.getDataInfo(validationResultInfo, thumbprintZJ, str_pubkey_to_encrypt);
        System.out.println("一步到位解密出来的数据内容:" + sign1);
        System.out.println("");
    }
}

/*
 * Splits the raw PayTask result on semicolons and fills each field from the part whose key
 * matches; a key that never appears leaves its field null, and a malformed part gives "".
 */
package com.cm.engineer51.alipay;

/**
 * The result string PayTask.pay returns, in the form resultStatus={..};result={..};memo={..}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result because it also starts with "result"; in
            // the other order it would fall into the result branch, where the "result={" prefix
            // check fails and yields "".
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    // The value sits between "key={" and the last "}".
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // For example "memo={" with no closing brace gives end = -1, below the prefix length 6, so
        // the value is "".
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

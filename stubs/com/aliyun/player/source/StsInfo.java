// Stand-in for the Aliyun player SDK's STS credentials.
package com.aliyun.player.source;

public class StsInfo {
    private String securityToken;

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}

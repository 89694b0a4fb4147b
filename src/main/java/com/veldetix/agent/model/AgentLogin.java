/*
 * Groups a token, a nested Model record and an acid/acname pair into one plain data holder with no
 * logic.
 */
package com.veldetix.agent.model;

public class AgentLogin {
    public String Token;
    public Model model;
    public int acid;
    public String acname;

    /**
     * Static nested, so a Model can be created without an AgentLogin; the model field stays null
     * until one is assigned.
     */
    public static class Model {
        public int AgentIdenID;
        public int sfrz;
        public int zyzgrz;
        public String AgentID;
        public String RealName;
        public String Mobile;
        public String companyid;
        public String companyname;
        public String imgurl;
        public String sfz;
    }
}

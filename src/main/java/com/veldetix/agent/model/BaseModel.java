/*
 * Carries only the acid and acname pair, with no behavior.
 */
package com.veldetix.agent.model;

public class BaseModel {
    public int acid;
    public String acname;
}

/*
 * POST request to /mobile/bookviewcar.json with a single parameters string; as a CheGuoApi it is
 * signed and given a head in handleParams.
 */
package com.lantelin.cheguo.api;

public class BookViewCarApi extends CheGuoApi {

    private String parameters;


    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    protected String getPath() {
        return "/mobile/bookviewcar.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

}

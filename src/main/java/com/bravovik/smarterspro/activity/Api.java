/*
 * Fetches a JSON descriptor from a fixed panel path, stores the first entry's name in the AppData
 * preferences and hands three file URLs built from that entry to Down. fetchDataAndDownloadImages
 * only starts the request; the callback then runs processApiResponse, which saves the name and
 * starts Down.
 */
package com.bravovik.smarterspro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

public class Api {

    /**
     * Base path for both the descriptor and the files, so a logo value "a.png" becomes API_URL +
     * "a.png".
     */
    private static final String API_URL = "https://panel.example/app/img/";
    private Context context;

    public Api(Context context) {
        this.context = context;
    }

    public void fetchDataAndDownloadImages() {
        // Faz a requisição para a API usando ApiRequest
        new ApiRequest().execute(API_URL + "api.json", new ApiRequest.ApiResponse() {
            @Override
            public void onResponse(String response) {
                // The literal text "error" marks a failed request; any other text is parsed as
                // JSON.
                if (!response.equals("error")) {
                    processApiResponse(response);
                } else {
                    Log.e("ApiImageDownloader", "Erro ao obter resposta da API.");
                }
            }
        });
    }

    private void processApiResponse(String jsonResponse) {
        Gson gson = new Gson();

        try {
            // Parse do JSON para um objeto ApiResponse
            ApiResponse apiResponse = gson.fromJson(jsonResponse, ApiResponse.class);

            // An empty body, or a missing or empty data list, skips saving and downloading; only
            // index 0 is used.
            if (apiResponse != null && apiResponse.data != null && !apiResponse.data.isEmpty()) {
                // Pega o primeiro item de data da lista
                String logo = apiResponse.data.get(0).logo;
                String name = apiResponse.data.get(0).name;
                String background = apiResponse.data.get(0).background;
                String ads = apiResponse.data.get(0).ads;

                // Salva o nome no SharedPreferences
                saveName(name);

                // Cria um array com as URLs da logo, fundo e ads
                String[] imageUrls = new String[3];
                // The array order is logo, background, ads, always three entries.
                imageUrls[0] = API_URL + logo;
                imageUrls[1] = API_URL + background;
                imageUrls[2] = API_URL + ads;

                // Inicia o download dos arquivos
                new Down(context, imageUrls).execute();
            }
        } catch (Exception e) {
            // Malformed JSON, or a failure while saving or starting Down, is only logged, with no
            // retry.
            Log.e("ApiImageDownloader", "Erro ao processar a resposta JSON: " + e.getMessage());
        }
    }

    private void saveName(String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", name);
        // apply() updates memory at once but writes to disk asynchronously.
        editor.apply();
        Log.d("ApiImageDownloader", "Nome salvo: " + name);
    }

    // Classes internas para representar a resposta JSON
    private static class ApiResponse {
        int code;
        String msg;
        List<ApiData> data;

        static class ApiData {
            String name;
            String logo;
            String background;
            String ads;
        }
    }
}

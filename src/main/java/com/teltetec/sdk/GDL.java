/*
 * Activity that builds a cross-promotion ConfigDataVo in code, serialises it to JSON with Gson and
 * writes the JSON to the log; nothing is stored or returned. genData creates twelve GameInfoItemVo
 * entries, each with a name, package, two store links and an image link, then gives each a weight
 * and places it in the array. It then sets the exitad and splash options on the config, attaches
 * the array and converts the whole tree in one toJson call.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.vo.ConfigDataVo;
import com.teltetec.sdk.vo.GameInfoItemVo;

public class GDL extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		genData();
	}
	
	private void genData() {
		ConfigDataVo configDataVo = new ConfigDataVo();
		// The fixed size of 12 matches the twelve assignments to indices 0 through 11; adding an
		// item needs a larger array, or the extra index throws. A slot left unfilled would
		// serialise as null.
		GameInfoItemVo[] gameInfoItemVoList = new GameInfoItemVo[12];
		
		// Each item sets the same five fields in the same order; weights are set further down,
		// next to the array assignments.
		GameInfoItemVo gameInfoItemVo = new GameInfoItemVo();
        gameInfoItemVo.setAppName("Bee Bubble");
        gameInfoItemVo.setPackageName("com.sigmagame.beebubble");
        gameInfoItemVo.setGooglePlayUrl("market://details?id=com.sigmagame.beebubble");
        gameInfoItemVo.setNoGooglePlayUrl("market://details?id=com.sigmagame.beebubble");
        gameInfoItemVo.setImgUrl("http://apps.vendor.example/exitad/BeeBubble480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo0 = new GameInfoItemVo();
        gameInfoItemVo0.setAppName("Pharaoh Jewel Journey");
        gameInfoItemVo0.setPackageName("com.braingame.jeweljourney");
        // The Google Play link carries a percent-encoded referrer query, while the other link is
        // the same market URI without it; the four entries from gameInfoItemVo10 on use one plain
        // link for both.
        gameInfoItemVo0.setGooglePlayUrl("market://details?id=com.braingame.jeweljourney&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo0.setNoGooglePlayUrl("market://details?id=com.braingame.jeweljourney");
        gameInfoItemVo0.setImgUrl("http://apps.vendor.example/exitad/PharaohJewelJourney480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo1 = new GameInfoItemVo();
        gameInfoItemVo1.setAppName("Pharaoh Diamond Legend");
        gameInfoItemVo1.setPackageName("com.telneria.diamondlegend");
        gameInfoItemVo1.setGooglePlayUrl("market://details?id=com.telneria.diamondlegend&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo1.setNoGooglePlayUrl("market://details?id=com.telneria.diamondlegend");
        gameInfoItemVo1.setImgUrl("http://apps.vendor.example/exitad/PharaohDiamondLegend480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo2 = new GameInfoItemVo();
        gameInfoItemVo2.setAppName("Freeze Jewels Legend");
        gameInfoItemVo2.setPackageName("com.sigmagame.jewelsLegend");
        gameInfoItemVo2.setGooglePlayUrl("market://details?id=com.sigmagame.jewelsLegend&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo2.setNoGooglePlayUrl("market://details?id=com.sigmagame.jewelsLegend");
        gameInfoItemVo2.setImgUrl("http://apps.vendor.example/exitad/FreezeJewelsLegend480_800_2.jpg");
		
		GameInfoItemVo gameInfoItemVo3 = new GameInfoItemVo();
        gameInfoItemVo3.setAppName("Atlantis Jewel Worlds");
        gameInfoItemVo3.setPackageName("com.telneria.atlantisjewel");
        gameInfoItemVo3.setGooglePlayUrl("market://details?id=com.telneria.atlantisjewel&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo3.setNoGooglePlayUrl("market://details?id=com.telneria.atlantisjewel");
        gameInfoItemVo3.setImgUrl("http://apps.vendor.example/exitad/AtlantisJewelWorlds480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo4 = new GameInfoItemVo();
        gameInfoItemVo4.setAppName("Lost Jewel Legend");
        gameInfoItemVo4.setPackageName("com.sigmagame.lostjewel");
        gameInfoItemVo4.setGooglePlayUrl("market://details?id=com.sigmagame.lostjewel&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo4.setNoGooglePlayUrl("market://details?id=com.sigmagame.lostjewel");
        gameInfoItemVo4.setImgUrl("http://apps.vendor.example/exitad/LostJewelLegend480_800.jpg");
        
		GameInfoItemVo gameInfoItemVo5 = new GameInfoItemVo();
        gameInfoItemVo5.setAppName("Ice Bubble Shooter");
        gameInfoItemVo5.setPackageName("com.telneria.icebubble");
        gameInfoItemVo5.setGooglePlayUrl("market://details?id=com.telneria.icebubble&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo5.setNoGooglePlayUrl("market://details?id=com.telneria.icebubble");
        gameInfoItemVo5.setImgUrl("http://apps.vendor.example/exitad/IceBubbleShooter480_800.jpg");
        
		GameInfoItemVo gameInfoItemVo6 = new GameInfoItemVo();
        gameInfoItemVo6.setAppName("Juice Legend - Match 3");
        gameInfoItemVo6.setPackageName("com.braingame.juicelegends");
        gameInfoItemVo6.setGooglePlayUrl("market://details?id=com.braingame.juicelegends&referrer=utm_source%3Dvendor%26utm_medium%3Dcrossad%26utm_term%3Dapps%26utm_content%3Dgame%26utm_campaign%3Dcrossad");
        gameInfoItemVo6.setNoGooglePlayUrl("market://details?id=com.braingame.juicelegends");
        gameInfoItemVo6.setImgUrl("http://apps.vendor.example/exitad/JuiceLegend480_800.jpg");
        
        
        // The variable numbering skips from 6 to 10; the array index assigned below, not the
        // variable name, decides the order in the JSON.
        GameInfoItemVo gameInfoItemVo10 = new GameInfoItemVo();
        gameInfoItemVo10.setAppName("Candy Fever");
        gameInfoItemVo10.setPackageName("com.knightgame.candyfever");
        gameInfoItemVo10.setGooglePlayUrl("market://details?id=com.knightgame.candyfever");
        gameInfoItemVo10.setNoGooglePlayUrl("market://details?id=com.knightgame.candyfever");
        gameInfoItemVo10.setImgUrl("http://apps.vendor.example/exitad/CandyFever480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo11 = new GameInfoItemVo();
        gameInfoItemVo11.setAppName("Mystery Jewel");
        gameInfoItemVo11.setPackageName("com.telneria.mysteryjewel");
        gameInfoItemVo11.setGooglePlayUrl("market://details?id=com.telneria.mysteryjewel");
        gameInfoItemVo11.setNoGooglePlayUrl("market://details?id=com.telneria.mysteryjewel");
        gameInfoItemVo11.setImgUrl("http://apps.vendor.example/exitad/MysteryJewel480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo12 = new GameInfoItemVo();
        gameInfoItemVo12.setAppName("Squirrel Pop");
        gameInfoItemVo12.setPackageName("com.knightgame.squirrelpop");
        gameInfoItemVo12.setGooglePlayUrl("market://details?id=com.knightgame.squirrelpop");
        gameInfoItemVo12.setNoGooglePlayUrl("market://details?id=com.knightgame.squirrelpop");
        gameInfoItemVo12.setImgUrl("http://apps.vendor.example/exitad/SquirrelPop480_800.jpg");
        
        GameInfoItemVo gameInfoItemVo13 = new GameInfoItemVo();
        gameInfoItemVo13.setAppName("Frenzy Garden");
        gameInfoItemVo13.setPackageName("com.kidsmobi.frenzygarden");
        gameInfoItemVo13.setGooglePlayUrl("market://details?id=com.kidsmobi.frenzygarden");
        gameInfoItemVo13.setNoGooglePlayUrl("market://details?id=com.kidsmobi.frenzygarden");
        gameInfoItemVo13.setImgUrl("http://apps.vendor.example/exitad/FrenzyGarden480_800.jpg");
		
        // Worked total: 10, seven entries of 5 (35), then 15, 15, 10 and 15 add up to 100, so each
        // weight reads as a share of 100.
        gameInfoItemVo.setWeight(10);
        gameInfoItemVoList[0] = gameInfoItemVo;
        
        gameInfoItemVo0.setWeight(5);
        gameInfoItemVoList[1] = gameInfoItemVo0;
        
        gameInfoItemVo1.setWeight(5);
        gameInfoItemVoList[2] = gameInfoItemVo1;
        
        gameInfoItemVo2.setWeight(5);
        gameInfoItemVoList[3] = gameInfoItemVo2;
        
        gameInfoItemVo3.setWeight(5);
        gameInfoItemVoList[4] = gameInfoItemVo3;
        
        gameInfoItemVo4.setWeight(5);
        gameInfoItemVoList[5] = gameInfoItemVo4;
        
        gameInfoItemVo5.setWeight(5);
        gameInfoItemVoList[6] = gameInfoItemVo5;
        
        gameInfoItemVo6.setWeight(5);
        gameInfoItemVoList[7] = gameInfoItemVo6;
        
        // The three entries with weight 15 carry the largest weights in the list.
        gameInfoItemVo10.setWeight(15);
        gameInfoItemVoList[8] = gameInfoItemVo10;
        
        gameInfoItemVo11.setWeight(15);
        gameInfoItemVoList[9] = gameInfoItemVo11;
        
        gameInfoItemVo12.setWeight(10);
        gameInfoItemVoList[10] = gameInfoItemVo12;
        
        gameInfoItemVo13.setWeight(15);
        gameInfoItemVoList[11] = gameInfoItemVo13;
		
		// Only options on the top-level config; the item list is attached separately just below.
		configDataVo.setExitadOn(true);
		configDataVo.setSplashOn(false);
		// A long literal, so it matches a long-typed setter.
		configDataVo.setSplashTime(6000L);
		configDataVo.setGameInfoItemVoList(gameInfoItemVoList);
		
		// Gson names JSON keys by reading object fields through reflection, so the output keys
		// follow the field names of ConfigDataVo and GameInfoItemVo, not their setter names.
		Gson gson = new Gson();
		
		String gsonStr  = gson.toJson(configDataVo);
		
		LogUtil.i(gsonStr);
		
		// Logged after the JSON as a marker for where the output ends.
		LogUtil.i("------------");
		
		
	}

}

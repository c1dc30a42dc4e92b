/*
 * Saves the edited ucode as a member profile update, but only when the fragment's input check
 * passes.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import java.util.HashMap;
import java.util.Map;

class UcodeSaveClickListener implements View.OnClickListener{
	final PersonalSetUcodeFragment fragment;
	UcodeSaveClickListener(PersonalSetUcodeFragment mPersonalSetUcodeFragment){
		this.fragment = mPersonalSetUcodeFragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.checkInput()) {  
		    // Only the ucode key is sent, so the update touches this one field.
		    Map<String, String> map=new HashMap<String, String>();  
			map.put("ucode", fragment.ucodeText);  
			// The value also goes to the callback, so it can use the saved text once the update
			// returns.
			UPMember.getInstance().update(map,new PersonalSetUcodeFragment.MyGsonCallBack(fragment, v.getContext(),fragment.ucodeText));    
        }
		
	}
}

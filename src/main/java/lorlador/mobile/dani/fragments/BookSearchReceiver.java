/*
 * Runs the callbacks of a book search request and moves each screen change onto the fragment's UI
 * thread. It shows a loading indicator before the request and hides it on the raw result. The
 * parsed "Result" array goes to FragmentSearch.loadBooks.
 */
package lorlador.mobile.dani.fragments;

import lorlador.mobile.dani.helper.ServiceHelper;
import lorlador.mobile.dani.utils.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

class BookSearchReceiver extends ServiceHelper.IReceiverResult
{

    final FragmentSearch fragment;

    BookSearchReceiver(final FragmentSearch fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(StringBuffer result)
    {
        fragment.getActivity().runOnUiThread(() ->
        {
            Tools.hideLoading();
        });
    }

    @Override
    public void onReceiveJsResult(JSONObject jsResult)
    {
        final JSONArray booksArray = jsResult.optJSONArray("Result");
        // A response without a "Result" array is dropped, so loadBooks is never called with null
        // and the result list stays as sendSearchRequest left it.
        if(booksArray == null)
            return;
        fragment.getActivity().runOnUiThread(() ->
        {
            try
            {
                fragment.loadBooks(booksArray);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void beforeDo()
    {
        fragment.getActivity().runOnUiThread(() ->
        {
            Tools.showLoading(fragment.getActivity());
        });
    }

    @Override
    public void onError(JSONObject errorResult, String error)
    {
        System.out.println(error);
    }
}

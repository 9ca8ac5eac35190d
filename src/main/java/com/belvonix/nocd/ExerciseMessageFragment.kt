/*
 * Shows the messages attached to one exposure in a list, loaded through a view model that uses a
 * hierarchy repository. The exposure comes from navigation arguments on first creation and from
 * saved state after recreation, and is written back in onSaveInstanceState. onViewCreated wires
 * the buttons, the list and the observers, then requests the items. Visibility toggles arrive as
 * ActionEvents on the EventBus, which is registered only between onStart and onStop, and a
 * successful toggle reloads the list.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.ExerciseMessageAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentExerciseMessageBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.ExerciseMessageViewModel
import com.belvonix.nocd.model.ExerciseMessageWrapper
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExerciseMessage
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ExerciseMessageFragment : Fragment() {

    //global
    val EXERCISE_MESSAGE_ADD = "EXERCISE_MESSAGE_ADD"
    val EXERCISE_MESSAGE_EDIT = "EXERCISE_MESSAGE_EDIT"
    private val DATA = "DATA"
    /**
     * Stays a default Exposure when neither saved state nor arguments supply one, and its
     * exposureID is still sent in requests.
     */
    private var mItem: Exposure = Exposure()
    internal var navigator = Navigator()
    lateinit var mContext: Context

    //adapter
    private lateinit var mAdapter: ExerciseMessageAdapter
    private lateinit var mViewModel: ExerciseMessageViewModel
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    private var _binding: FragmentExerciseMessageBinding? = null
    /**
     * Non-null accessor, valid only once onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context is used for toasts and the layout manager; the !! throws if
        // onCreate runs with no activity attached.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(
                App.mInstance.mNetworkManager,
                App.mInstance.mMonitoring
        )

        //get bundle data
        if (savedInstanceState != null) {
            // Saved state wins over arguments after recreation; the !! throws if the saved bundle
            // lacks the DATA entry.
            mItem = savedInstanceState.getParcelable(DATA)!!
        } else {
            getData(arguments)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentExerciseMessageBinding.inflate(inflater, container, false)

        val rootView = binding.root

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener  {
            // the view may have no NavController
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.btnAction.setOnClickListener{
            val data = Bundle()
            // The edit screen gets the add marker plus the current exposure under BUNDLE_NAV_ITEM,
            // a different key from the BUNDLE_NAV_DATA key that getData reads.
            data.putString("id", EXERCISE_MESSAGE_ADD)
            data.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(
                    view,
                    R.id.action_exerciseMessageFragment_to_exerciseMessageEditFragment, data
            )
        }

        mAdapter = ExerciseMessageAdapter()

        // The factory is keyed with "EXERCISE_MESSAGE" and shares this fragment's repository
        // instance; the view model is scoped to the fragment, while both observers use
        // viewLifecycleOwner so they stop when the view is destroyed.
        val factory = HierarchyRepositoryFactory("EXERCISE_MESSAGE", activity!!.application, hierarchyRepository)
        mViewModel = ViewModelProviders.of(this, factory).get(ExerciseMessageViewModel::class.java)

        mViewModel.GetItems().observe(viewLifecycleOwner, Observer { list: List<ExerciseMessageWrapper> ->
            mAdapter.updateList(list)
        })

        mViewModel.GetError().observe(viewLifecycleOwner, { error: BackendError ->
            Toast.makeText(mContext, error.message, Toast.LENGTH_SHORT).show()
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter

        // Loads the list each time the view is created.
        Refresh()
    }


    /**
     * with(outState) makes the override's result the Unit from putParcelable.
     */
    override fun onSaveInstanceState(outState: Bundle) = with(outState) {
        super.onSaveInstanceState(outState)
        putParcelable(DATA, mItem)
    }


    override fun onResume() {
        super.onResume()
        // send log
        App.mInstance.sendScreenStart("therapy_exercise_messages")
    }


    override fun onStart() {
        super.onStart()
        // new event
        EventBus.getDefault().register(this) //new event
    }


    override fun onStop() {
        super.onStop()
        // send log
        App.mInstance.sendScreenEnd("therapy_exercise_messages")
        // Pairs with the register in onStart, so events are handled only while the fragment is
        // started.
        EventBus.getDefault().unregister(this)
    }


    // local: new event
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {

        if (event.action == "MESSAGE_SHOW") {

            // The cast throws ClassCastException if a MESSAGE_SHOW event carries anything other
            // than an ExerciseMessage.
            val message = event.data as ExerciseMessage

            // Sends the negated hidden flag, so a message with hidden true is requested as false;
            // on success the whole list is fetched again instead of patching the adapter, and on
            // error a connection toast is shown.
            hierarchyRepository.toggleExerciseMessage(App.mInstance.accessToken, mItem.exposureID, message.messageID, message.isSystemMessage,!message.hidden, Callback { result: RemoteResponse<Any> ->
                if (result is RemoteResponse.Success) {
                    Refresh()
                } else if (result is RemoteResponse.Error) {
                    Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    // refresh
    fun Refresh() {
        // When offline no request is made and the adapter keeps its previous list.
        if (App.mInstance.isConnected()) {
            mViewModel.GetRequestItems(mItem.exposureID, mContext)
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    // set data
    fun getData(arguments: Bundle?): Boolean {
        // Returns true only when the arguments carry an Exposure; on false mItem is left
        // unchanged, and onCreate ignores the result.
        val data = arguments?.getParcelable<Exposure>("BUNDLE_NAV_DATA")
        if (data != null) {
            mItem = data
            return true
        }
        return false
    }

}

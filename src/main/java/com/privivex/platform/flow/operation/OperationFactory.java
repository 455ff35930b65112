package com.privivex.platform.flow.operation;

import com.privivex.platform.flow.service.impl.InstanceServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 审核操作的工厂类
 */
public class OperationFactory {

	/**
	 * Built once when the class loads, with one instance per type code, whose class newOperation
	 * instantiates. A code put twice keeps only the later instance. Every entry must extend
	 * DefaultOperation for the cast below.
	 */
	private static Map<String, Operation> cache = new HashMap<String, Operation>() {
		{
			put(OperationType.ACCEPT.getCode(), new AcceptOperation());
			put(OperationType.AGREE.getCode(), new AgreeOperation());
			put(OperationType.ASSIST.getCode(), new AssistOperation());
			put(OperationType.NOACCEPT.getCode(), new NoAcceptOperation());
			put(OperationType.NOOBJECTION.getCode(), new NoObjectionOperation());
			put(OperationType.REPLY.getCode(), new ReplyOperation());
			put(OperationType.RETURN.getCode(), new ReturnOperation());
			put(OperationType.TALKTOFQR.getCode(), new TalkToFQROperation());
			put(OperationType.TRANSFER.getCode(), new TransferOperation());
			put(OperationType.START.getCode(), new StartOperation());
			put(OperationType.END.getCode(), new EndOperation());
			put(OperationType.EMPTY.getCode(), new EmptyOperation());
			put(OperationType.SKIPCURRENT.getCode(), new SkipCurrentApproverOperation());
			put(OperationType.FINISHFLOW.getCode(), new FinishFlowOperation());
			put(OperationType.RESTART.getCode(), new RestartOperation());
			put(OperationType.INVALID.getCode(), new InvalidOperation());
			put(OperationType.WITHDRAW_TASK.getCode(), new WithdrawTaskOperation());
			put(OperationType.WITHDRAW_FLOW.getCode(), new WithdrawFlowOperation());
		}
	};

	public static Operation newOperation(String operateType,InstanceServiceImpl service) throws Exception {
		// Every call gets a new instance of the cached one's class, so concurrent callers keep their
		// own service and current location. An unknown code gives null and throws
		// NullPointerException.
		DefaultOperation operation = (DefaultOperation)cache.get(operateType).getClass().newInstance();
		operation.setService(service);
		return operation;
	}

}

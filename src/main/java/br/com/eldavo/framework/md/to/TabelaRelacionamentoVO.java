package br.com.eldavo.framework.md.to;

import java.io.Serializable;

/**
 * A plain holder with no persistence mapping. It carries table and column names as strings rather
 * than entity references, so it can be read without loading TabelaTO or TabColunaTO. Every field
 * stays null until its setter is called.
 */
public class TabelaRelacionamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tipoRelacionamento;
	private String nomeTabelaOrigem;
	private String nomeColunaOrigem;
	private String nomeTabelaDestino;
	private String nomeColunaDestino;

	/**
	 * @return the nomeColunaDestino
	 */
	public String getNomeColunaDestino() {
		return this.nomeColunaDestino;
	}

	/**
	 * @return the nomeColunaOrigem
	 */
	public String getNomeColunaOrigem() {
		return this.nomeColunaOrigem;
	}

	/**
	 * @return the nomeTabelaDestino
	 */
	public String getNomeTabelaDestino() {
		return this.nomeTabelaDestino;
	}

	/**
	 * @return the nomeTabelaOrigem
	 */
	public String getNomeTabelaOrigem() {
		return this.nomeTabelaOrigem;
	}

	/**
	 * @return the tipoRelacionamento
	 */
	public String getTipoRelacionamento() {
		return this.tipoRelacionamento;
	}

	/**
	 * @param pNomeColunaDestino the nomeColunaDestino to set
	 */
	public void setNomeColunaDestino(String pNomeColunaDestino) {
		this.nomeColunaDestino = pNomeColunaDestino;
	}

	/**
	 * @param pNomeColunaOrigem the nomeColunaOrigem to set
	 */
	public void setNomeColunaOrigem(String pNomeColunaOrigem) {
		this.nomeColunaOrigem = pNomeColunaOrigem;
	}

	/**
	 * @param pNomeTabelaDestino the nomeTabelaDestino to set
	 */
	public void setNomeTabelaDestino(String pNomeTabelaDestino) {
		this.nomeTabelaDestino = pNomeTabelaDestino;
	}

	/**
	 * @param pNomeTabelaOrigem the nomeTabelaOrigem to set
	 */
	public void setNomeTabelaOrigem(String pNomeTabelaOrigem) {
		this.nomeTabelaOrigem = pNomeTabelaOrigem;
	}

	/**
	 * @param pTipoRelacionamento the tipoRelacionamento to set
	 */
	public void setTipoRelacionamento(String pTipoRelacionamento) {
		this.tipoRelacionamento = pTipoRelacionamento;
	}

}
